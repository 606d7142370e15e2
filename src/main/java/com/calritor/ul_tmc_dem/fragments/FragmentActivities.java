/*
 * Hosts the activity list by inflating a layout with a container and, on first creation only,
 * placing a list fragment opened on tab index 0 into it.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.R;

public class FragmentActivities extends Fragment {

    private View v;
    private TextView norec;
    private FrameLayout container;
    private Context context;

    /**
     * The framework recreates fragments through this no-argument constructor, so the context set
     * by the other constructor is not restored then.
     */
    public FragmentActivities() {
    }

    @SuppressLint("ValidFragment")
    public FragmentActivities(Context c) {
        this.context = c;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_activities, container, false);
        setView(v);
        // On recreation the fragment manager restores the list it added before, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.activity_container, new FragmentActivityList().newInstance(0)).commit();
        }
        return v;
    }

    private void setView(View v) {
        norec = v.findViewById(R.id.norec);
        container = v.findViewById(R.id.activity_container);
    }
}
