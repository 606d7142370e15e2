/*
 * Shows the detailed schedule layout. onCreateView inflates it, and init binds its label, time and
 * detail text views to fields; no code here sets their text.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.R;

public class FragmentDetailedSchedule extends Fragment {

	View rootView;
	TextView tvLabel, tvTime, tvDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_detailed_schedule, null);
		init(rootView);

		return rootView;
	}

	private void init(View v) {
		tvLabel = v.findViewById(R.id.tv_label);
		tvTime = v.findViewById(R.id.tv_time);
		tvDetail = v.findViewById(R.id.tv_detail);

	}

}
