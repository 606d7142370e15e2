/*
 * Fills the home screen with the current event's name, description, venue, date range and address.
 * onCreateView runs init, which loads the event through getCurrentEventNew, logs every stored
 * event, fills the texts and then posts a short delayed task that shrinks the title's font
 * according to how many lines it wraps to. setFonts runs after init and applies a bold Gothic face
 * to the title view.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.Constants;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.database.EventTable;
import com.calritor.ul_tmc_dem.handler.EventHandler;
import com.calritor.ul_tmc_dem.utils.StringUtil;

import java.util.ArrayList;

@SuppressLint("ValidFragment") public class FragmentHome extends Fragment {
    Context c;
    TextView event_name, event_desc,homeEvent,homeEventDesc,homeEventSched;
    private ProgressBar mLoadingPb;

    public FragmentHome() {
    }

    /**
     * The platform recreates fragments through the no-argument constructor, so after a recreation
     * `c` stays null; this is the case the ValidFragment suppression covers.
     */
    public FragmentHome(Context con) {
        c = con;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, null);
        init(v);
        setFonts(v);
        return v;
    }

    private void setFonts(View v) {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/GOTHICB.TTF");
        homeEvent.setTypeface(tf);
    }

    private void init(View v) {
        event_name = v.findViewById(R.id.event_name);
        event_desc = v.findViewById(R.id.event_desc);
        homeEvent = v.findViewById(R.id.homeEvent);
        homeEventDesc = v.findViewById(R.id.homeEventDesc);
        homeEventSched = v.findViewById(R.id.homeEventSched);
        mLoadingPb = v.findViewById(R.id.pb_loading);

        EventHandler eHandler = new EventTable().getCurrentEventNew();
        // Hides the progress bar when the event has a non-empty name or `Constants.homeload` is
        // set. The call on the event name means getEvent_name must not return null here.
        if (!eHandler.getEvent_name().equals("") || Constants.homeload) {
            mLoadingPb.setVisibility(View.INVISIBLE);

        }

        // All events are fetched only so that each one can be logged through its toString.
        ArrayList<EventHandler> data = new EventTable().getAllEvent();

        for (int i = 0; i < data.size(); i++) {
            Log.i("All Event!!", data.get(i).toString());
        }
        // Hides the bar whatever the earlier condition decided, so it ends up invisible on every
        // path through init.
        mLoadingPb.setVisibility(View.INVISIBLE);
        Log.i("event_desc", eHandler.getEvent_name());
        homeEvent.setText(eHandler.getEvent_name());
        event_name.setText(eHandler.getEvent_name());
        // Shrink the event title as it wraps onto more lines
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Log.i("TAG", "Line Count : " + homeEvent.getLineCount());
                if (homeEvent.getLineCount() == 7) {
                    homeEvent.setTextSize(24);
                } else if (homeEvent.getLineCount() == 8) {
                    homeEvent.setTextSize(23);
                } else if (homeEvent.getLineCount() == 9) {
                    homeEvent.setTextSize(22);
                } else if (homeEvent.getLineCount() == 10) {
                    homeEvent.setTextSize(20);
                } else if (homeEvent.getLineCount() == 11) {
                    homeEvent.setTextSize(20);
                } else if (homeEvent.getLineCount() == 12) {
                    homeEvent.setTextSize(18.5f);
                } else if (homeEvent.getLineCount() == 13) {
                    homeEvent.setTextSize(17.8f);
                } else if (homeEvent.getLineCount() == 14) {
                    homeEvent.setTextSize(17);
                } else if (homeEvent.getLineCount() == 15) {
                    homeEvent.setTextSize(16);
                } else if (homeEvent.getLineCount() == 16) {
                    homeEvent.setTextSize(15);
                } else if (homeEvent.getLineCount() == 17) {
                    homeEvent.setTextSize(15);
                } else if (homeEvent.getLineCount() == 18) {
                    homeEvent.setTextSize(15);
                } else if (homeEvent.getLineCount() >= 19) {
                    homeEvent.setTextSize(14);
                }
            }
        }, 16);
        // The description text goes under the title, and the "schedule" view actually shows the
        // venue string.
        homeEventDesc.setText(eHandler.getEvent_desc());
        homeEventSched.setText(eHandler.getVenue());
        // The display text is the formatted date range, a newline, then the address, so event_desc
        // shows two parts, for example a date span on the first line and the address on the
        // second.
        final String event = new StringUtil().parseDateToDisplay(
                eHandler.getDate_from(), eHandler.getDate_to()) +"\n"+eHandler.getAddress();
        Log.i("event_desc",event + eHandler.getDate_from() + eHandler.getAddress());
        event_desc.setText(event);

    }
}
