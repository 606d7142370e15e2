/*
 * Shows one programme session passed in as a Parcelable SessionHandler: its title, time range,
 * room name, speakers, a track label, an optional detailed schedule and an optional description.
 * onCreate reads the session from the arguments, and onCreateView then binds and fills the views,
 * so the fragment must be built through newInstance. The back icon replaces this fragment in
 * activity_container with a FragmentActivityList opened on the tab for the session's date.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.database.VenuesTable;
import com.calritor.ul_tmc_dem.handler.SessionHandler;
import com.calritor.ul_tmc_dem.utils.TypeFaceHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FragmentActivityDetails extends Fragment implements View.OnClickListener {

    private TextView tv_info_title;
    private TextView tv_programme_title;
    private TextView time;
    private TextView tim;
    private TextView locatio;
    private TextView location;
    private TextView spea;
    private TextView speaker;
    private TextView rels;
    private TextView tv_ds_header;
    private TextView tv_detailed_schedule_temp;
    private ImageView iv_back;
    private View v;
    private SessionHandler activity;

    /**
     * Called on any instance, this builds a separate fragment whose arguments carry the session
     * under the key "Object", which onCreate reads back.
     */
    public FragmentActivityDetails newInstance(SessionHandler activity) {
        FragmentActivityDetails fragment = new FragmentActivityDetails();
        Bundle args = new Bundle();
        args.putParcelable("Object", activity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        assert savedInstanceState != null;
        activity = getArguments().getParcelable("Object");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_programme_inner, null);
        setView(v);
        return v;
    }

    private void setView(View v) {
        tv_info_title = v.findViewById(R.id.tv_info_title);
        iv_back = v.findViewById(R.id.iv_back);
        rels = v.findViewById(R.id.rels);
        time = v.findViewById(R.id.time);
        tim = v.findViewById(R.id.tim);
        locatio = v.findViewById(R.id.locatio);
        location = v.findViewById(R.id.location);
        spea = v.findViewById(R.id.spea);
        speaker = v.findViewById(R.id.speaker);
        tv_ds_header = v.findViewById(R.id.tv_ds_header);
        tv_detailed_schedule_temp = v.findViewById(R.id.tv_detailed_schedule_temp);
        tv_programme_title = v.findViewById(R.id.tv_programme_title);
        iv_back.setOnClickListener(this);
        // Filling runs only after every view reference above is set, because setDisplay writes to
        // most of them.
        setDisplay();
    }

    private void setDisplay() {
        Typeface light = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Light.otf");
        Typeface medium = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Medium.otf");

        String lecture = activity.getLecture();
        // A leading space is followed by start and end joined by a dash, so start 09:00 and end
        // 10:30 give " 09:00-10:30".
        String time_ = " " + activity.getTime_start() + "-" + activity.getTime_end();
        String room = activity.getRoom();
        String track = activity.getTrack();
        // Each & in the speaker and related-session text becomes a line break, so "X&Y" shows as
        // two lines; trim removes only whitespace at the ends.
        String speaker_ = activity.getSpeaker().replaceAll("&", "\n").trim();
        String relsession = activity.getRelated_session().replaceAll("&", "\n").trim();
        String detailed_schedule = activity.getDetailed_schedule();

        tv_programme_title.setText(lecture);
        time.setText(time_);
        // The session's room field is used as a venue_id. getRoom returns an empty string when no
        // venue row matches, and the location then shows only a space.
        String roomName = new VenuesTable().getRoom(room);
        location.setText(String.format(" %s", roomName));
        speaker.setText(speaker_);

        // Track "0" and "1" set the header label; any other value leaves the title text from the
        // layout.
        if (track.equals("0")) {
            tv_info_title.setText("WORKSHOP");
        } else if (track.equals("1")) {
            tv_info_title.setText("POST-GRADUATE");
        }
        // Both calls pass their text as the label with empty content, so the schedule is set in
        // the light face and its header in the medium face. With no schedule, these views keep
        // their layout text.
        if (detailed_schedule != null) {
            tv_detailed_schedule_temp.setText(new TypeFaceHandler()
                    .setFontLabelAndContent(detailed_schedule, light, "", medium));
            tv_ds_header.setText(new TypeFaceHandler().setFontLabelAndContent("Detailed Schedule:", medium, "", light));
            Log.d("dstemp", detailed_schedule);
        }

        // The description is shown only for non-empty text other than the literal "null";
        // otherwise rels keeps the visibility set in the layout. The scrolling movement method
        // lets long text scroll inside the view.
        if (!relsession.equals("null") && !relsession.equals("") && relsession != null) {
            rels.setVisibility(View.VISIBLE);
            rels.setMovementMethod(new ScrollingMovementMethod());
            rels.setText(new TypeFaceHandler().setFontLabelAndContent("Description: ", medium, relsession, light));
        }

    }

    @SuppressLint("SimpleDateFormat")
    public String setFormat(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Date convertedCurrentDate = sdf.parse(date);
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM dd, yyyy");
        return sdf2.format(convertedCurrentDate);
    }

    public void removeAllFragment() {
        Fragment[] fragments = {new FragmentActivityDetails(), new FragmentActivityList()};
        FragmentTransaction fTransaction = getFragmentManager().beginTransaction();
        for (Fragment removeFragment : fragments) {
            fTransaction.remove(removeFragment);
        }
        fTransaction.commit();
    }

    public void goToFragment() {
        removeAllFragment();
        int index = 0;
        // Any date other than the two days falls back to index 0, the first-day tab.
        if (activity.getDate().equals("07/26/2018")) {
            index = 0;
        } else if (activity.getDate().equals("07/27/2018")) {
            index = 1;
        }
        // replace removes whatever sits in activity_container, including this fragment, and shows
        // the list with the tab index chosen above preselected.
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_container, new FragmentActivityList().newInstance(index)).commit();
    }

    @Override
    public void onClick(View v) {
        // setView registers only the back icon as a click source.
        switch (v.getId()) {
            case R.id.iv_back:
                goToFragment();
                break;
            default:
                break;

        }
    }
}
