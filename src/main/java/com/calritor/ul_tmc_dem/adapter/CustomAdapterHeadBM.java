/*
 * Renders grouped session lists in two modes chosen by the constructor. In bookmark mode key names
 * the grouping column; in programme mode key is the page title. getView writes the header text,
 * queries SessionTable for that group's sessions on every bind, and inflates one child row per
 * session into ll_sessions. A tap on a child sends programme.inPage the session itself, or sends
 * bookmark.inPage a text array; programme being null is what selects bookmark mode.
 */
package com.calritor.ul_tmc_dem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.database.SessionTable;
import com.calritor.ul_tmc_dem.database.VenuesTable;
import com.calritor.ul_tmc_dem.fragments.FragmentBookmark;
import com.calritor.ul_tmc_dem.fragments.FragmentProgramme;
import com.calritor.ul_tmc_dem.handler.SessionHandler;
import com.calritor.ul_tmc_dem.utils.InPageParams;

import java.util.ArrayList;

/**
 * One row per header session, with the sessions of its group under it. A tap on a session opens
 * its detail page through the fragment's inPage.
 */
public class CustomAdapterHeadBM extends ArrayAdapter<SessionHandler> {

    /**
     * Holds the grouping column in bookmark mode and the page title in programme mode.
     */
    private final String key;
    private final FragmentBookmark bookmark;
    private final FragmentProgramme programme;
    /**
     * One table object per adapter, reused by every bind.
     */
    private final SessionTable table = new SessionTable();

    /**
     * Bookmarked sessions grouped by order: "date", "room" or "track".
     */
    public CustomAdapterHeadBM(Context context, ArrayList<SessionHandler> headers, String order, FragmentBookmark fragment) {
        this(context, headers, order, fragment, null);
    }

    /**
     * A programme date's sessions grouped by start time; title is the page title they open under.
     */
    public CustomAdapterHeadBM(Context context, ArrayList<SessionHandler> headers, String title, FragmentProgramme fragment) {
        this(context, headers, title, null, fragment);
    }

    /**
     * Both public constructors end here; each passes null for the fragment it was not given, so
     * exactly one of bookmark and programme is set.
     */
    private CustomAdapterHeadBM(Context context, ArrayList<SessionHandler> headers, String key,
                                FragmentBookmark bookmark, FragmentProgramme programme) {
        super(context, 0, headers);
        this.key = key;
        this.bookmark = bookmark;
        this.programme = programme;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_head, parent, false);
        SessionHandler header = getItem(position);
        TextView head = row.findViewById(R.id.tv_head);
        LinearLayout list = row.findViewById(R.id.ll_sessions);
        // A recycled row still holds the previous group's children, so they are cleared before the
        // new ones are added.
        list.removeAllViews();

        ArrayList<SessionHandler> sessions;
        String title;
        if (programme != null) {
            head.setText(header.getTime_start());
            // Runs on every bind, so scrolling a header back into view queries again.
            sessions = table.getProgrammeList(header.getTime_start(), header.getDate());
            title = key;
        } else {
            // key must not be null here or equals throws. Any key other than date or room falls to
            // track, so "track" reads getTrack.
            String value = key.equals("date") ? header.getDate() : key.equals("room") ? header.getRoom() : header.getTrack();
            // Only room headers go through VenuesTable.getRoom; date and track headers show the
            // raw value.
            head.setText(key.equals("room") ? new VenuesTable().getRoom(value) : value);
            sessions = table.getBookmarkListBM(key, value);
            title = key.equals("date") ? "Sessions by Date" : key.equals("room") ? "Sessions by Hall" : "Sessions by Track";
        }

        for (SessionHandler s : sessions) {
            View item = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, list, false);
            ((TextView) item.findViewById(android.R.id.text1)).setText(s.getLecture());
            ((TextView) item.findViewById(android.R.id.text2)).setText(s.getTime_start() + "-" + s.getTime_end());
            // bookmark.inPage receives this order: lecture, date, time range, room name, track,
            // state, id, notes, download URL, speaker, related session. Its reader must index the
            // array the same way. String.valueOf turns a null related session into the text
            // "null".
            final InPageParams params = new InPageParams(new String[]{s.getLecture(), s.getDate(),
                    s.getTime_start() + "-" + s.getTime_end(), new VenuesTable().getRoom(s.getRoom()), s.getTrack(),
                    s.getState(), s.getId(), s.getNotes(), s.getDl_url(), s.getSpeaker(),
                    String.valueOf(s.getRelated_session())}, s, title);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Programme pages get the SessionHandler itself, while bookmark pages get the
                    // text array.
                    if (programme != null) programme.inPage(params.sessionHandler, params.title);
                    else bookmark.inPage(params.text, params.title);
                }
            });
            list.addView(item);
        }
        return row;
    }
}
