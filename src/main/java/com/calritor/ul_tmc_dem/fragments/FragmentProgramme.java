/*
 * Shows the conference programme one date at a time and opens a detail view for a chosen session.
 * database reads how many dates exist and sets lastPage. datePage loads the headers for the date
 * at currentPage into a list adapter that receives this fragment, and the day buttons and arrows
 * move currentPage and call datePage again. inPage fills the detail view from one SessionHandler,
 * starts GetFromDB to load the timed schedule off the main thread, and wires the session controls;
 * outPage restores the list. currentPage, lastPage, title and inDetail are shared by all these
 * paths, and inPage and outPage each flip inDetail, so they are meant to alternate.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calritor.ul_tmc_dem.Constants;
import com.calritor.ul_tmc_dem.MainActivity;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.adapter.CustomAdapterDetailedSchedule;
import com.calritor.ul_tmc_dem.adapter.CustomAdapterHeadBM;
import com.calritor.ul_tmc_dem.database.DetailedScheduleTable;
import com.calritor.ul_tmc_dem.database.SessionTable;
import com.calritor.ul_tmc_dem.database.VenuesTable;
import com.calritor.ul_tmc_dem.handler.SessionHandler;
import com.calritor.ul_tmc_dem.utils.TypeFaceHandler;
import com.calritor.ul_tmc_dem.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Suppresses the lint warning raised by the constructor that takes a Context.
 */
@SuppressLint("ValidFragment")
public class FragmentProgramme extends Fragment {
	View v;
	LinearLayout llt_session_date, llt_session_date2;
	RelativeLayout page;
	RelativeLayout rl_header;
	LinearLayout rl_buttons;
	Button btn_day_1, btn_day_2;
	ImageView bookmarkIcon;
	ImageView iv_forward, iv_back;

	ListView bookmarkList, lv_rel;
	/**
	 * True while the detail view is shown. btn_day_1 ignores clicks while it is set, and iv_back
	 * then leaves the detail view instead of paging.
	 */
	boolean inDetail;
	/**
	 * id, note and url are copied from the session last opened by inPage.
	 */
	String id = "", note = "", url = "", rateString = "";
	TextView tv_info_title;
	TextView tv_detailed_schedule_temp;
	TextView tv_ds_header;
	TextView lectureTitle, labelDate, labelTime, labelLocation,
			labelTrack, labelNote, labelSpeaker, downloadText;
	TextView dateText, timeText, locationText, trackText, notesText, write,
			rate, speakerText, norec;
	RatingBar ratebar;
	TextView rels, relatedLabel;
	TextView pdf_link;

	SessionTable bookmarkTable;
	ArrayList<SessionHandler> sessionHeaders;
	DetailedScheduleTable scheduleTable;
	CustomAdapterDetailedSchedule adapterSched;

	/**
	 * Heading passed to datePage and on to the list adapter: "WORKSHOP" for page 0,
	 * "POST-GRADUATE" after moving forward.
	 */
	String title = "WORKSHOP";
	/**
	 * lastPage is the index of the last date page, one less than the date count, so with three
	 * dates the pages run 0 to 2. pagerCalls counts calls to updatePager.
	 */
	int lastPage = 0, pagerCalls = 0;
	/**
	 * Static, so it is shared by every instance; updatePager reloads only while it equals 1.
	 */
	static int pager = 1;
	/**
	 * Index of the date shown, kept between 0 and lastPage by the paging listeners.
	 */
	int currentPage = 0;
	Context con;

	public FragmentProgramme() {
	}

	/**
	 * Keeps the Context that GetFromDB later gives to the schedule adapter. An instance made with
	 * the no-argument constructor, which Android uses when it recreates a fragment, has con null.
	 */
	public FragmentProgramme(Context context) {
		con = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// inflate the layout for this fragment
		v = inflater.inflate(R.layout.fragment_programme, null);
		// Created here because GetFromDB reads it in the background when inPage opens a session.
		scheduleTable = new DetailedScheduleTable();
		// Order matters: setListeners and datePage use the views from init, and datePage and the count
		// check below use bookmarkTable from database.
		init(v);
		database(v);
		setListeners(v);
		title = "WORKSHOP";
		datePage(title);
		// With no programme rows, the title and forward arrow are hidden and the norec message is
		// shown instead of an empty list.
		if (bookmarkTable.getProgrammeCount() > 0) {
			norec.setVisibility(View.GONE);
		} else {
			tv_info_title.setVisibility(View.INVISIBLE);
			iv_forward.setVisibility(View.INVISIBLE);
			norec.setVisibility(View.VISIBLE);
		}
		return v;
	}

	private void setListeners(View v) {
		btn_day_2.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {

				// Moves one date forward only while a later page exists: with lastPage 1, a click
				// on page 0 goes to page 1 and a second click does nothing. The button colours
				// swap only when the page changes.
				if (currentPage < lastPage) {
					currentPage++;
					title = "POST-GRADUATE";
					Log.d("animtest", "day 2 currentPage = " + currentPage
							+ "; last page = " + String.valueOf(lastPage));
					datePage(title);
					btn_day_2.setBackgroundColor(getResources().getColor(
							R.color.color_dark_red));
					btn_day_1.setBackgroundColor(getResources().getColor(
							R.color.black));
				}
			}
		});

		btn_day_1.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View v) {
				// Pages back only from page 1 or later, and only while the list rather than the
				// detail view is showing.
				if (currentPage >= 1 && !inDetail) {
					title = "WORKSHOP";
					Log.d("animtest", "day 1 currentPage = " + currentPage
							+ "; last page = " + String.valueOf(lastPage));
					currentPage--;
					datePage(title);
					btn_day_1.setBackgroundColor(getResources().getColor(
							R.color.color_dark_red));
					btn_day_2.setBackgroundColor(getResources().getColor(
							R.color.black));
				}
			}
		});

		iv_forward.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same guard as btn_day_2, but the day buttons are not recoloured.
				if (currentPage < lastPage) {
					currentPage++;
					title = "POST-GRADUATE";
					datePage(title);
				}
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On the list past page 0, this pages back and picks the title by whether page 0
				// is reached. In the detail view, where inPage made this arrow visible, it returns
				// to the list and empties the schedule adapter that GetFromDB filled.
				if (currentPage >= 1 && !inDetail) {
					currentPage--;
					title = currentPage == 0 ? "WORKSHOP" : "POST-GRADUATE";
					Log.d("animtest", "currentPage = " + currentPage
							+ "; last page = " + String.valueOf(lastPage)
							+ "onClick clicked at title postgraduate");
					datePage(title);
				} else {
					outPage();
					Log.d("animtest", "outpage clicked at iv-back");
					Log.d("animtest", "currentPage = " + currentPage
							+ "; last page = " + String.valueOf(lastPage));
					if (adapterSched != null) {
						adapterSched.clear();
					}
				}

			}
		});
	}

	/**
	 * Copies the asset named pdf_title plus ".pdf" into a PDFs folder on external storage and
	 * offers the copy to any app that opens PDFs. The storage check only warns, so the copy is
	 * still attempted. Any failure is only logged, and the file-exists test then decides between
	 * opening the file and showing a "does not exist" toast.
	 */
	static void CopyReadAssets(Activity activity, String pdf_title) {
		String filename = pdf_title + ".pdf";
		AssetManager assetManager = activity.getAssets();

		String state = Environment.getExternalStorageState();

		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			Toast.makeText(activity,
					"External Storage is not Available", Toast.LENGTH_SHORT)
					.show();
		}

		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/PDFs");
		Log.d("PDF", Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/PDFs");
		if (!folder.exists()) {
			// mkdir creates only the PDFs level. If it fails, the copy below throws and the
			// exception is logged.
			folder.mkdir();
		}

		File file = new File(folder + "/" + filename);
		try {
			InputStream in = assetManager.open(filename);
			OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		}

		if (file.exists()) {
			Uri path = Uri.fromFile(file);
			Intent objIntent = new Intent(Intent.ACTION_VIEW);
			objIntent.setDataAndType(path, "application/pdf");
			objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// A chooser is shown on each download. If no activity can handle it, the catch below
			// shows a toast instead.
			Intent intent_chooser = Intent.createChooser(objIntent,
					"Open PDF with..");
			try {

				activity.startActivity(intent_chooser);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity,
						"Error: Activity Not Found", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity,
					"The file " + filename + " does not exist! ",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time: a
	 * 2500-byte asset goes out as 1024, 1024 and 452. The caller closes both streams.
	 */
	private static void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Binds every view field once. The detail views live in the same layout and are shown or
	 * hidden, not inflated per session.
	 */
	private void init(View v) {
		tv_detailed_schedule_temp = v.findViewById(R.id.tv_detailed_schedule_temp);
		tv_ds_header = v.findViewById(R.id.tv_ds_header);
		pdf_link = v.findViewById(R.id.pdf_link);
		rl_header = v.findViewById(R.id.rl_header);
		rl_buttons = v.findViewById(R.id.rl_buttons);
		btn_day_1 = v.findViewById(R.id.btn_day_1);
		btn_day_2 = v.findViewById(R.id.btn_day_2);
		iv_forward = v.findViewById(R.id.iv_forward);
		iv_back = v.findViewById(R.id.iv_back);
		tv_info_title = v.findViewById(R.id.tv_info_title);
		llt_session_date = v.findViewById(R.id.llt_bookmark_date);
		llt_session_date2 = v.findViewById(R.id.llt_bookmark_date2);
		page = v.findViewById(R.id.page);
		write = v.findViewById(R.id.write);
		rate = v.findViewById(R.id.rate);
		norec = v.findViewById(R.id.norec);

		// detail
		lectureTitle = v.findViewById(R.id.tv_programme_title);
		dateText = v.findViewById(R.id.date);
		timeText = v.findViewById(R.id.time);
		locationText = v.findViewById(R.id.location);
		trackText = v.findViewById(R.id.track);
		notesText = v.findViewById(R.id.notes);
		speakerText = v.findViewById(R.id.speaker);
		labelDate = v.findViewById(R.id.dat);
		labelTime = v.findViewById(R.id.tim);
		labelLocation = v.findViewById(R.id.locatio);
		labelTrack = v.findViewById(R.id.trac);
		labelNote = v.findViewById(R.id.note);
		labelSpeaker = v.findViewById(R.id.spea);
		downloadText = v.findViewById(R.id.download);
		bookmarkIcon = v.findViewById(R.id.bm);
		ratebar = v.findViewById(R.id.rating);
		relatedLabel = v.findViewById(R.id.rel);
		rels = v.findViewById(R.id.rels);
		bookmarkList = v.findViewById(R.id.lv_bookmark_head);
		lv_rel = v.findViewById(R.id.rel_list);

	}

	private void database(View v) {
		bookmarkTable = new SessionTable();
		// A date count of 2 gives lastPage 1. A count of 0 gives -1, and datePage then hides the
		// forward arrow because 0 >= -1.
		lastPage = bookmarkTable.getProgrammeListDateCount() - 1;
		Log.d("animtest", String.valueOf(lastPage));
		// This first header list is replaced as soon as datePage loads the current date.
		sessionHeaders = bookmarkTable.getBookmarkListHeader("date");
	}

	/**
	 * Reads the date string at index currentPage and shows the title. Each arrow is shown only
	 * when a page lies in its direction, and the list is rebound to that date's headers with a new
	 * adapter. Any exception is logged, and the list keeps its previous adapter.
	 */
	public void datePage(String title) {
		try {
			((MainActivity) getActivity()).hideMenu();
			String date = bookmarkTable.getProgrammeListDate(currentPage);
			tv_info_title.setText(title);

			if (currentPage >= lastPage) {
				iv_forward.setVisibility(View.INVISIBLE);
			} else {
				iv_forward.setVisibility(View.VISIBLE);
			}
			if (currentPage <= 0) {
				iv_back.setVisibility(View.INVISIBLE);
			} else {
				iv_back.setVisibility(View.VISIBLE);
			}

			sessionHeaders = bookmarkTable.getProgrammeListHeader(date);
			bookmarkList.setAdapter(new CustomAdapterHeadBM(getActivity(), sessionHeaders, title, this));

		} catch (Exception e) {
			Log.e("datePage", "page " + currentPage + " not loaded", e);
		}

	}

	/**
	 * Turns a month/day/year date with slashes into the full month name, two-digit day, a comma
	 * and the four-digit year. Input that does not match throws ParseException, which inPage
	 * handles by showing the raw text.
	 */
	@SuppressLint("SimpleDateFormat")
	public String jinDateFormat(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date convertedCurrentDate = sdf.parse(date);
		SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd, yyyy");
		return sdf2.format(convertedCurrentDate);
	}

	/**
	 * Switches to the detail view for one session. datePage runs first because it resets the
	 * arrows. The lines after it override them so that only the back arrow shows, which the detail
	 * view uses as its exit.
	 */
	public void inPage(SessionHandler object, String title) {
		Log.d("dstest", object.toString());
		datePage(title);

		((MainActivity) getActivity()).hideMenu();
		iv_forward.setVisibility(View.GONE);
		iv_back.setVisibility(View.VISIBLE);
		llt_session_date.setVisibility(View.GONE);
		llt_session_date2.setVisibility(View.VISIBLE);

		page.setVisibility(View.VISIBLE);
		rl_buttons.setVisibility(View.GONE);
		rl_header.setVisibility(View.VISIBLE);

		Typeface light = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/FuturaBT-Light.otf");
		Typeface medium = Typeface.createFromAsset(getActivity()
				.getAssets(), "fonts/FuturaBT-Medium.otf");

		String lecture = object.getLecture();
		String date = object.getDate();
		String time = " " + object.getTime_start() + "-"
				+ object.getTime_end();
		String room = object.getRoom();
		String track = object.getTrack();

		// Each "&" in the stored speakers and related sessions becomes a line break, and only the
		// outer whitespace is trimmed.
		String speaker = object.getSpeaker().replaceAll("&", "\n").trim();
		String relsession = object.getRelated_session().replaceAll("&", "\n")
				.trim();
		String detailed_schedule = object.getDetailed_schedule();
		lectureTitle.setText(lecture);
		try {
			dateText.setText(jinDateFormat(date));
		} catch (ParseException e) {
			dateText.setText(date);
			e.printStackTrace();
		}
		timeText.setText(time);
		String roomName = new VenuesTable().getRoom(room);
		locationText.setText(String.format(" %s", roomName));
		trackText.setText(track);
		speakerText.setText(speaker);
		rels.setVisibility(View.GONE);
		lv_rel.setVisibility(View.GONE);

		// With no detailed schedule, the two text views keep whatever an earlier session set.
		if (detailed_schedule != null) {
			tv_detailed_schedule_temp.setText(new TypeFaceHandler()
					.setFontLabelAndContent(detailed_schedule, light, "", medium));
			tv_ds_header.setText(new TypeFaceHandler().setFontLabelAndContent(
					"Detailed Schedule:", medium, "", light));
			Log.d("dstemp", detailed_schedule);
		}

		// The description is shown, scrollable, only when it is non-empty and not the text "null".
		if (relsession != null && !relsession.equals("null")
				&& !relsession.equals("")) {
			rels.setVisibility(View.VISIBLE);
			rels.setMovementMethod(new ScrollingMovementMethod());
			rels.setText(new TypeFaceHandler().setFontLabelAndContent(
					"Description: ", medium, relsession, light));
		}

		// State "0" means not bookmarked and shows b1. The bm listener in sessionControls uses the
		// same mapping.
		if (object.getState().equals("0")) {
			bookmarkIcon.setImageResource(R.drawable.b1);
		} else {
			bookmarkIcon.setImageResource(R.drawable.b);
		}

		id = object.getId();
		note = object.getNotes();
		url = object.getDl_url();
		// The bar here only displays the stored rating and is hidden at 0. Ratings are entered
		// through the rate dialog in sessionControls.
		ratebar.setRating(bookmarkTable.getRate(id));
		ratebar.setEnabled(false);
		ratebar.setClickable(false);
		ratebar.setIsIndicator(true);
		ratebar.setFocusable(false);
		if (bookmarkTable.getRate(id)>0) {
			ratebar.setVisibility(View.VISIBLE);
		} else {
			ratebar.setVisibility(View.GONE);
		}

			// The download listener in sessionControls reads Constants.url at click time, so it
			// opens the PDF of the last session passed through here.
			Constants.url = url;

		if (note == null)
			notesText.setText("");
		else
			notesText.setText(note);
		// Flipped rather than set, so it stays correct only while each inPage is followed by
		// exactly one outPage.
		inDetail = !inDetail;
		// Loads the timed schedule rows for this session. GetFromDB then runs the slide animation
		// and fills the schedule list.
		new GetFromDB().execute(object.getSession_code());
		sessionControls(getActivity(), v, id, object.getState());
	}

	/**
	 * Joins a detail page's controls to one session: bm toggles its bookmark, write and rate
	 * store notes and a rating, download opens its abstract. The programme and bookmark detail
	 * pages both call it from inPage.
	 */
	static void sessionControls(final Activity activity, View root, final String id, final String state) {
		// Each call replaces the earlier listeners on these views, so the controls act on the id
		// passed last.
		final SessionTable table = new SessionTable();
		final ImageView bm = root.findViewById(R.id.bm);
		final TextView notes = root.findViewById(R.id.notes);
		final RatingBar rating = root.findViewById(R.id.rating);
		bm.setOnClickListener(new View.OnClickListener() {
			// Per-listener copy of the bookmark state, so repeated taps keep toggling without
			// reading the table back: "0" to "1", then back to "0".
			String current = state;

			@Override
			public void onClick(View v) {
				current = current.equals("0") ? "1" : "0";
				table.updateBM(id, current);
				bm.setImageResource(current.equals("0") ? R.drawable.b1 : R.drawable.b);
			}
		});
		root.findViewById(R.id.write).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog starts from the notes currently shown. Save writes the edited text to
				// the table and the view; Cancel leaves both unchanged.
				final EditText input = new EditText(activity);
				input.setText(notes.getText());
				new AlertDialog.Builder(activity).setTitle("Notes").setView(input)
						.setPositiveButton("Save", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								table.updateNotes(id, input.getText().toString());
								notes.setText(input.getText());
							}
						}).setNegativeButton("Cancel", null).show();
			}
		});
		root.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Five whole stars. Save stores the count as an integer string, so 3 stars are
				// written as "3". The bar on the page is then reloaded from the table and shown
				// once the rating is above 0.
				final RatingBar input = new RatingBar(activity);
				input.setNumStars(5);
				input.setStepSize(1);
				new AlertDialog.Builder(activity).setTitle("Rate").setView(input)
						.setPositiveButton("Save", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								table.updateRate(id, String.valueOf((int) input.getRating()), "0");
								rating.setRating(table.getRate(id));
								if (table.getRate(id) > 0) rating.setVisibility(View.VISIBLE);
							}
						}).setNegativeButton("Cancel", null).show();
			}
		});
		root.findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses Constants.url, set by inPage, as the asset name without its extension.
				CopyReadAssets(activity, Constants.url);
			}
		});
	}

	/**
	 * Reverses inPage: it restores the list layout and its clickability, slides back and flips
	 * inDetail. It then brings back the day buttons and reloads the current page, which also
	 * resets the arrows.
	 */
	public void outPage() {

		llt_session_date.setVisibility(View.VISIBLE);
		llt_session_date2.setVisibility(View.GONE);
		page.setVisibility(View.GONE);
		llt_session_date.setClickable(true);
		llt_session_date2.setClickable(false);

		Utils.animMoveNext(getActivity(), llt_session_date2,
				llt_session_date);

		inDetail = !inDetail;
		rl_buttons.setVisibility(View.VISIBLE);
		rl_header.setVisibility(View.GONE);
		datePage(title);
	}

	/**
	 * Skips the first call and reloads the current page on later calls while pager is 1. Calls
	 * one, two and three give no reload, a reload and a reload.
	 */
	public void updatePager() {
		if (pagerCalls++ > 0 && pager == 1) {
			datePage(title);
		}
	}

	/**
	 * Runs the schedule query on a background thread and touches views only in onPostExecute,
	 * which runs on the main thread.
	 */
	class GetFromDB extends AsyncTask<String, Void, ArrayList<String[]>> {

		@Override
		protected ArrayList<String[]> doInBackground(String... params) {
			return scheduleTable.getTimeAndDetail(params[0]);
		}

		@Override
		protected void onPostExecute(final ArrayList<String[]> result) {
			Log.i("", "RateResult * " + result);
			
            // The slide and the clickability swap mirror outPage, so only the visible layout takes
            // taps.
            Utils.animMoveNext(getActivity(), llt_session_date, llt_session_date2);
            llt_session_date.setClickable(false);
			llt_session_date2.setClickable(true);

            // The schedule list is bound 550 ms after the slide starts, using the Context from the
            // constructor.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapterSched = new CustomAdapterDetailedSchedule(result, con);
                    ((ListView) v.findViewById(R.id.lv_detailed_schedule)).setAdapter(adapterSched);
                }
            }, 550);
            
			super.onPostExecute(result);
		}
	}

}
