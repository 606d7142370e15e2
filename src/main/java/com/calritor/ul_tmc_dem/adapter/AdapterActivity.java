/*
 * Turns a list of sessions into two-line rows showing the lecture and its start-end time, and
 * hands a tapped session back to the owning FragmentActivityList. The index argument is accepted
 * but not stored.
 */
package com.calritor.ul_tmc_dem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.fragments.FragmentActivityList;
import com.calritor.ul_tmc_dem.handler.SessionHandler;

import java.util.ArrayList;

/**
 * One row per session of the day tab index: its lecture and time. A tap opens the session's
 * details through FragmentActivityList.goToFragment.
 */
public class AdapterActivity extends ArrayAdapter<SessionHandler> {

    /**
     * Receives every tap; goToFragment is called with the tapped row's session.
     */
    private final FragmentActivityList fragment;

    public AdapterActivity(FragmentActivityList fragment, Context context, int index, ArrayList<SessionHandler> data) {
        super(context, 0, data);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses a recycled row when the list offers one; its two texts and its listener are set
        // again below, so nothing from the old item stays.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        final SessionHandler session = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(session.getLecture());
        ((TextView) row.findViewById(android.R.id.text2)).setText(session.getTime_start() + "-" + session.getTime_end());
        // A new listener is set on every bind, so a recycled row opens the session now at this
        // position, not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.goToFragment(session);
            }
        });
        return row;
    }
}
