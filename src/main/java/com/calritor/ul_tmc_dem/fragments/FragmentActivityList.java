/*
 * Lists the programme sessions of one of two days, chosen by a tab index of 0 or 1 that arrives in
 * the arguments and changes with the two day buttons. Each selection loads that day's sessions
 * from SessionTable into the ListView through AdapterActivity and recolours the buttons.
 * goToFragment replaces the list in activity_container with a FragmentActivityDetails for one
 * session.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.adapter.AdapterActivity;
import com.calritor.ul_tmc_dem.database.SessionTable;
import com.calritor.ul_tmc_dem.handler.SessionHandler;

import java.util.ArrayList;

public class FragmentActivityList extends Fragment implements View.OnClickListener {
    /**
     * 0 selects the first day and 1 the second; the value is also passed to each new adapter.
     */
    private int index = 0;
    private View v;
    private Context context;
    private Button btn_day_1;
    private Button btn_day_2;
    private ListView lv_activity_head;
    SessionTable activityTable;
    ArrayList<SessionHandler> data;

    /**
     * Called on any instance, this returns a fragment that carries the tab index under "index",
     * which onCreate reads back.
     */
    public FragmentActivityList newInstance(int index) {
        FragmentActivityList fragment = new FragmentActivityList();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when built through the plain constructor, the first day is shown.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        } else {
            index = 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_activity_list, container, false);
        // context and the views must be set before database runs, because it builds the adapter
        // from them. An index other than 0 or 1 loads nothing and highlights no tab.
        context = getActivity();
        activityTable = new SessionTable();
        data = new ArrayList<>();
        setView(v);
        if (index == 0) {
            database("07/26/2018");
            TabState(0);
        } else if (index == 1) {
            database("07/27/2018");
            TabState(1);
        }
        return v;
    }

    private void setView(View v) {
        btn_day_1 = v.findViewById(R.id.btn_day_1);
        btn_day_2 = v.findViewById(R.id.btn_day_2);
        lv_activity_head = v.findViewById(R.id.lv_activity_head);
        btn_day_1.setOnClickListener(this);
        btn_day_2.setOnClickListener(this);

    }

    private void database(String date) {
        data = activityTable.getActivities(date);
        // Each call sets a new adapter, replacing the previous day's rows; the adapter receives
        // this fragment and the current index.
        lv_activity_head.setAdapter(new AdapterActivity(this, context, index, data));
    }

    public void removeAllFragment() {
        Fragment[] fragments = {new FragmentActivityDetails(), new FragmentActivityList()};
        FragmentTransaction fTransaction = getFragmentManager().beginTransaction();
        for (Fragment removeFragment : fragments) {
            fTransaction.remove(removeFragment);
        }
        fTransaction.commit();
    }

    /**
     * Replaces this list in activity_container with a details fragment that carries the given
     * session as its argument.
     */
    public void goToFragment(SessionHandler object) {
        removeAllFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.activity_container, new FragmentActivityDetails().newInstance(object))
                .commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_day_1:
                // index is updated before database so the new adapter receives the selected day.
                index = 0;
                database("07/26/2018");
                TabState(0);
                break;
            case R.id.btn_day_2:
                index = 1;
                database("07/27/2018");
                TabState(1);
                break;
        }
    }

    /**
     * Colours the selected day's button dark red and the other black; any other value changes
     * nothing.
     */
    public void TabState(int index) {
        switch (index) {
            case 0:
                btn_day_1.setBackgroundColor(getResources().getColor(R.color.color_dark_red));
                btn_day_2.setBackgroundColor(getResources().getColor(R.color.black));
                break;
            case 1:
                btn_day_1.setBackgroundColor(getResources().getColor(R.color.black));
                btn_day_2.setBackgroundColor(getResources().getColor(R.color.color_dark_red));

                break;
        }
    }
}
