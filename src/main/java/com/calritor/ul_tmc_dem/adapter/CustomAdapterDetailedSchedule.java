/*
 * Binds each two-element String array to a fragment_detailed_schedule row, with element 0 going to
 * tv_time and element 1 going to tv_detail.
 */
package com.calritor.ul_tmc_dem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.R;

import java.util.ArrayList;

/**
 * The detailed-schedule rows of a session: [0] time and [1] detail, as
 * DetailedScheduleTable.getTimeAndDetail gives them.
 */
public class CustomAdapterDetailedSchedule extends ArrayAdapter<String[]> {

    public CustomAdapterDetailedSchedule(ArrayList<String[]> data, Context context) {
        // The layout id given to the superclass is never used by it, because getView does its own
        // inflating and binding.
        super(context, R.layout.fragment_detailed_schedule, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item must hold at least two elements; a shorter array throws when index 1 is read.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.fragment_detailed_schedule, parent, false);
        ((TextView) row.findViewById(R.id.tv_time)).setText(getItem(position)[0]);
        ((TextView) row.findViewById(R.id.tv_detail)).setText(getItem(position)[1]);
        return row;
    }
}
