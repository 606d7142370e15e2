/*
 * Shows a hashtag screen with two panels, one for Twitter posts and one for Instagram posts,
 * switched by two arrows. onCreateView inflates the layout, init looks up the views, and
 * setListeners then wires the arrows. Forward moves to the Instagram panel and back returns to the
 * Twitter panel. Each move hides the host's menu, retitles the screen, shows only the arrow that
 * leads to the other panel and animates the change through Utils. No page index is kept; which
 * arrow is visible is what limits each arrow to one direction.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.MainActivity;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.utils.Utils;

public class FragmentHashtag extends Fragment {

	ImageView iv_forward, iv_back;
	TextView tv_info_title;
	LinearLayout llt_twitter, llt_instagram;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_hashtag, null);

		// `init` must run before `setListeners`, because `setListeners` attaches listeners to the
		// views that `init` looks up.
		init(v);
		setListeners(v);

		return v;
	}

	private void setListeners(View v) {

		iv_forward.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				instagramPage();

			}
		});

		iv_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				twitterPage();

			}
		});
	}

	private void init(View v) {
		iv_forward = v.findViewById(R.id.iv_forward);
		iv_back = v.findViewById(R.id.iv_back);
		tv_info_title = v.findViewById(R.id.tv_info_title);

		llt_twitter = v.findViewById(R.id.llt_twitter);
		llt_instagram = v.findViewById(R.id.llt_instagram);
	}

	private void twitterPage() {
		((MainActivity) getActivity()).hideMenu();
		tv_info_title.setText("Twitter Posts");
		iv_back.setVisibility(View.GONE);
		iv_forward.setVisibility(View.VISIBLE);
		Utils.animMoveBack(getActivity(), llt_instagram, llt_twitter);
	}
	
	/**
	 * Unlike twitterPage, this sets the incoming Instagram panel VISIBLE before animMoveNext runs;
	 * twitterPage sets no panel visibility before animMoveBack.
	 */
	private void instagramPage(){
		((MainActivity) getActivity()).hideMenu();
		tv_info_title.setText("Instagram Posts");
		iv_forward.setVisibility(View.GONE);
		iv_back.setVisibility(View.VISIBLE);
		llt_instagram.setVisibility(View.VISIBLE);
		Utils.animMoveNext(getActivity(), llt_twitter, llt_instagram);
	}
}
