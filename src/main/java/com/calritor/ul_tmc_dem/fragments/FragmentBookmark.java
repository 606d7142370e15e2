/*
 * Shows the user's bookmarked sessions as a list grouped by date, by hall or by track, and a
 * detail page for one session. onCreateView inflates the layout, binds the views in init, loads
 * the date grouping from SessionTable in database, and then wires the listeners. The field pager
 * picks which grouping the forward and back arrows step to, and inDetail tells the back arrow
 * whether it must first close the detail page. The public inPage fills and opens the detail page
 * from a session's string array. Leaving the detail page reloads the current grouping.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.Constants;
import com.calritor.ul_tmc_dem.MainActivity;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.adapter.CustomAdapterHeadBM;
import com.calritor.ul_tmc_dem.database.SessionTable;
import com.calritor.ul_tmc_dem.handler.SessionHandler;
import com.calritor.ul_tmc_dem.utils.CustomTypeface;
import com.calritor.ul_tmc_dem.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FragmentBookmark extends Fragment{

	/**
	 * Current list page: 1 by date, 2 by hall, 3 by track. Both arrows read it, and only datePage,
	 * hallPage and trackPage assign it.
	 */
	int pager = 1;
	View rootView;
	TextView tv_info_title,rate,write,dateValue,timeValue,locationValue,trackValue,notesValue,speakerValue,
	relatedTitle,rels,programmeTitle,dateLabel, timeLabel, locationLabel, trackLabel, notesLabel, speakerLabel,downloadButton;
	ImageView iv_back, iv_forward,bookmarkIcon;
	LinearLayout llt_session_date,llt_session_date2;
	ListView headerListView, sessionListView, detailListView,lv_rel;
	RelativeLayout page;
	RatingBar ratebar;

	public TextView norec;
	/**
	 * Flipped, not set, by inPage and by the back arrow, so it stays correct only while each
	 * inPage call is followed by one back press.
	 */
	boolean inDetail;
	/**
	 * Title of the list the detail page was opened from. The back arrow writes it into the header
	 * again.
	 */
	String listTitle;
	SessionTable bookmarkTable;
	ArrayList<SessionHandler> bookmarkHeaders;

	/**
	 * Fields of the session shown in the detail page, copied from inPage's array at indexes 6, 7
	 * and 8.
	 */
	String id="",note="",url="",sessionRef="";
	AlertDialog alertDialog=null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bookmark, null);

		init(rootView);
		database(rootView);
		setListeners(rootView);

		// When the table has no bookmarks, the title and forward arrow are hidden and only the
		// empty message stays.
		if(bookmarkTable.getBookmarkCount()>0){
			norec.setVisibility(View.GONE);
		}
		else {
			tv_info_title.setVisibility(View.INVISIBLE);
			iv_forward.setVisibility(View.INVISIBLE);
			norec.setVisibility(View.VISIBLE);
		}

		return rootView;
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setListeners(final View v) {

		// Each of the three buttons turns green_dark2 on any touch event other than release and
		// green_dark on release. Returning false leaves the event unconsumed, so click handling
		// still runs.
		downloadButton.setOnTouchListener(new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View view, MotionEvent event) {
	            int action = event.getAction();
	            if (action == MotionEvent.ACTION_UP) {
	                downloadButton.setBackgroundResource(R.color.green_dark);
	              
	            } else {
	            	downloadButton.setBackgroundResource(R.color.green_dark2);
	            }
	            return false;
	        }
	    });

		rate.setOnTouchListener(new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View view, MotionEvent event) {
	            int action = event.getAction();
	            if (action == MotionEvent.ACTION_UP) {
	                rate.setBackgroundResource(R.color.green_dark);
	              
	            } else {
	            	rate.setBackgroundResource(R.color.green_dark2);
	            }
	            return false;
	        }
	    });

		write.setOnTouchListener(new View.OnTouchListener() {

	        @Override
	        public boolean onTouch(View view, MotionEvent event) {
	            int action = event.getAction();
	            if (action == MotionEvent.ACTION_UP) {
	                write.setBackgroundResource(R.color.green_dark);	              
	            } else {
	            	write.setBackgroundResource(R.color.green_dark2);
	            }
	            return false;
	        }
	    });

		// Forward moves from date to hall to track. trackPage hides this arrow, and a pager of 3
		// does nothing here.
		iv_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(pager==1) hallPage();
				else if(pager==2) trackPage();
			}
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving the detail view loads the current page's list again, so that changes made
				// on the detail show.
				// The arrows are shown again only where a neighbouring page exists: back above
				// page 1, forward below page 3.
				if(inDetail){
					inDetail = !inDetail;

					Utils.animMoveBack(getActivity(), llt_session_date2, llt_session_date);
					llt_session_date.setVisibility(View.VISIBLE);
					llt_session_date2.setVisibility(View.GONE);
					page.setVisibility(View.GONE);
					llt_session_date.setClickable(true);
					llt_session_date2.setClickable(false);
					iv_back.setVisibility(View.INVISIBLE);
					iv_forward.setVisibility(View.INVISIBLE);
					tv_info_title.setText(listTitle);

					if(pager>1) iv_back.setVisibility(View.VISIBLE);
					if(pager<3) iv_forward.setVisibility(View.VISIBLE);
					// Maps pager to the grouping key that both the table and the adapter expect;
					// for example, pager 2 gives "room".
					String key = pager==1 ? "date" : pager==2 ? "room" : "track";
					bookmarkHeaders = bookmarkTable.getBookmarkListHeaderBM(key);
					headerListView.setAdapter(new CustomAdapterHeadBM(rootView.getContext(), bookmarkHeaders, key, FragmentBookmark.this));


				}
				else if(pager==3) hallPage();
				else if(pager==2) datePage();

				else trackPage();
			}
        });

	}


	private void init(View v) {
		iv_forward=v.findViewById(R.id.iv_forward);
		iv_back=v.findViewById(R.id.iv_back);
		tv_info_title=v.findViewById(R.id.tv_info_title);
		llt_session_date=v.findViewById(R.id.llt_bookmark_date);
		headerListView=v.findViewById(R.id.lv_bookmark_head);
		relatedTitle=v.findViewById(R.id.rel);
		rels=v.findViewById(R.id.rels);
		// The description area starts hidden. inPage shows it only for sessions that have a
		// description.
		relatedTitle.setVisibility(View.GONE);
		rels.setVisibility(View.GONE);

		page=v.findViewById(R.id.page);
		write=v.findViewById(R.id.write);
		rate=v.findViewById(R.id.rate);
		programmeTitle=v.findViewById(R.id.tv_programme_title);

		dateValue=v.findViewById(R.id.date);
		timeValue=v.findViewById(R.id.time);
		locationValue=v.findViewById(R.id.location);
		trackValue=v.findViewById(R.id.track);
		notesValue=v.findViewById(R.id.notes);
		speakerValue=v.findViewById(R.id.speaker);

		dateLabel=v.findViewById(R.id.dat);
		timeLabel=v.findViewById(R.id.tim);
		locationLabel=v.findViewById(R.id.locatio);
		trackLabel=v.findViewById(R.id.trac);
		notesLabel=v.findViewById(R.id.note);
		speakerLabel=v.findViewById(R.id.spea);
		downloadButton=v.findViewById(R.id.download);
	
		bookmarkIcon=v.findViewById(R.id.bm);
		ratebar=v.findViewById(R.id.rating);
		llt_session_date2=v.findViewById(R.id.llt_bookmark_date2);
		norec=v.findViewById(R.id.norec);
		lv_rel=v.findViewById(R.id.rel_list);
	}

	private void database(View v) {
		// The table is created here, and onCreateView checks the bookmark count after this call.
		// The calls must keep that order, or bookmarkTable is still null.
		bookmarkTable=new SessionTable();
		bookmarkHeaders = bookmarkTable.getBookmarkListHeaderBM("date");
		CustomAdapterHeadBM adapter = new CustomAdapterHeadBM(v.getContext(), bookmarkHeaders, "date", this);
		headerListView.setAdapter(adapter);
	}

	/**
	 * Page 1 has no page before it, so back is hidden. Passing the same view as both ends of the
	 * animation replays the list in place.
	 */
	public void datePage(){
		((MainActivity)getActivity()).hideMenu();
		tv_info_title.setText("Sessions by Date");
		iv_back.setVisibility(View.GONE);
		iv_forward.setVisibility(View.VISIBLE);

		Utils.animMoveBack(getActivity(), llt_session_date, llt_session_date);

		pager = 1;
		bookmarkHeaders = bookmarkTable.getBookmarkListHeaderBM("date");
		CustomAdapterHeadBM adapter = new CustomAdapterHeadBM(rootView.getContext(), bookmarkHeaders, "date", this);
		headerListView.setAdapter(adapter);
	}

	public void hallPage(){
		((MainActivity)getActivity()).hideMenu();
		tv_info_title.setText("Sessions by Hall");
		iv_back.setVisibility(View.VISIBLE);
		iv_forward.setVisibility(View.VISIBLE);

		// The animation direction follows the page being left: it moves forward when coming from
		// date and back when coming from track.
		if (pager==1) Utils.animMoveNext(getActivity(), llt_session_date, llt_session_date);
		else if (pager==3) Utils.animMoveBack(getActivity(), llt_session_date, llt_session_date);

		pager = 2;
		bookmarkHeaders = bookmarkTable.getBookmarkListHeaderBM("room");
		CustomAdapterHeadBM adapter = new CustomAdapterHeadBM(rootView.getContext(), bookmarkHeaders, "room", this);
		headerListView.setAdapter(adapter);
	}

	public void trackPage(){
		((MainActivity)getActivity()).hideMenu();
		tv_info_title.setText("Sessions by Track");
		iv_forward.setVisibility(View.GONE);
		iv_back.setVisibility(View.VISIBLE);

		// Always animated as a forward move, whichever page it was reached from.
		Utils.animMoveNext(getActivity(), llt_session_date, llt_session_date);

		pager = 3;
		bookmarkHeaders = bookmarkTable.getBookmarkListHeaderBM("track");
		CustomAdapterHeadBM adapter = new CustomAdapterHeadBM(rootView.getContext(), bookmarkHeaders, "track", this);
		headerListView.setAdapter(adapter);
	}


	/**
	 * Fills the detail page from t, which needs at least 11 entries: 0 title, 1 date as
	 * MM/dd/yyyy, 2 time, 3 location, 4 track, 5 bookmark flag, 6 id, 7 note, 8 url, 9 speaker, 10
	 * description. title must match one of the three list titles exactly, or the header title is
	 * left unchanged.
	 */
	public void inPage(String[] t, String title){
		// Toggles instead of setting true, so this pairs with the single flip in the back arrow's
		// detail branch.
		inDetail = !inDetail;
		((MainActivity)getActivity()).hideMenu();
		iv_forward.setVisibility(View.GONE);
		iv_back.setVisibility(View.VISIBLE);
		llt_session_date.setVisibility(View.GONE);
		llt_session_date2.setVisibility(View.VISIBLE);
		page.setVisibility(View.VISIBLE);

		// The header shows the value the list was grouped by, matched on the exact title text. A
		// date that fails to parse is shown as given.
		if(title.equals("Sessions by Date")) {
			try {
				tv_info_title.setText(jinDateFormat(t[1]));
			} catch (ParseException e1) {
				tv_info_title.setText(t[1]);
				e1.printStackTrace();
			}
		}
		else if(title.equals("Sessions by Hall")) tv_info_title.setText(t[3]);
		else if(title.equals("Sessions by Track")) tv_info_title.setText(t[4]);

		listTitle=title;

		// The bold font is loaded from the assets again on each call. It is applied to every label
		// and to the start of the description.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GOTHICB.TTF");

		programmeTitle.setTypeface(tf);
		dateLabel.setTypeface(tf);
		timeLabel.setTypeface(tf);
		locationLabel.setTypeface(tf);
		trackLabel.setTypeface(tf);
		notesLabel.setTypeface(tf);
		speakerLabel.setTypeface(tf);
		relatedTitle.setTypeface(tf);

		programmeTitle.setText(t[0]);
		try {
			dateValue.setText(jinDateFormat(t[1]));
		} catch (ParseException e) {
			dateValue.setText(t[1]);
			e.printStackTrace();
		}
		timeValue.setText(t[2]);
		locationValue.setText(t[3]);
		trackValue.setText(t[4]);
		speakerValue.setText(t[9]);

		relatedTitle.setVisibility(View.GONE);
		rels.setVisibility(View.GONE);
		lv_rel.setVisibility(View.GONE);

		// A missing description arrives as the text "null". A Java null at this index would make
		// equals throw.
		if(!t[10].equals("null")){
			rels.setVisibility(View.VISIBLE);
			rels.setMovementMethod(new ScrollingMovementMethod());
			SpannableString spannablecontent=new SpannableString("Description : "+ t[10]);
			// the span end must not pass the text for short descriptions
			spannablecontent.setSpan(new CustomTypeface("",tf),0, Math.min(20, spannablecontent.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			rels.setText(spannablecontent);
		}

		// A flag of "0" shows icon b1; any other value shows b.
		if (t[5].equals("0")) bookmarkIcon.setImageResource(R.drawable.b1);
		else bookmarkIcon.setImageResource(R.drawable.b);

		id = t[6];
		note = t[7];
		url = t[8];

		// The bar is display only. It is shown only when the stored rating for this id is above
		// zero; a rating of 0 hides it.
		ratebar.setRating(bookmarkTable.getRate(id));
		ratebar.setEnabled(false);
		ratebar.setClickable(false);
		ratebar.setIsIndicator(true);
		ratebar.setFocusable(false);

		if (bookmarkTable.getRate(id)>0)ratebar.setVisibility(View.VISIBLE);
		else ratebar.setVisibility(View.GONE);
		// Shared static value, set to the open session's url so other code can read it.
		Constants.url=url;

		// A null note clears the field, so the previous session's note does not remain.
		if(note==null) notesValue.setText("");
		else notesValue.setText(note);

		// Animates from the list to the detail container, whose visibility was already switched
		// above.
		Utils.animMoveNext(getActivity(), llt_session_date, llt_session_date2);

		llt_session_date.setClickable(false);
		llt_session_date2.setClickable(true);
		// Hands the id and bookmark flag to FragmentProgramme, which sets up the session controls
		// inside this fragment's view.
		FragmentProgramme.sessionControls(getActivity(), rootView, id, t[5]);
	}


	@SuppressLint("SimpleDateFormat")
	public String jinDateFormat(String date) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date convertedCurrentDate = sdf.parse(date);
		SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd, yyyy");
		return sdf2.format(convertedCurrentDate);
	}

}
