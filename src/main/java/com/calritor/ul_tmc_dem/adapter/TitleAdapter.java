/*
 * Lists the titles of a page, each with the names stored under its id joined onto separate lines.
 * The page argument is not kept.
 */
package com.calritor.ul_tmc_dem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calritor.ul_tmc_dem.database.NamesTable;
import com.calritor.ul_tmc_dem.model.NamesModel;
import com.calritor.ul_tmc_dem.model.TitlesModel;

import java.util.ArrayList;

/**
 * One row per title of a page, with the names filed under that title, one per line.
 */
public class TitleAdapter extends ArrayAdapter<TitlesModel> {

    public TitleAdapter(Context context, ArrayList<TitlesModel> titles, String page) {
        super(context, 0, titles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        TitlesModel title = getItem(position);
        ArrayList<String> names = new ArrayList<String>();
        // A fresh NamesTable query runs every time a row is bound, including when it scrolls back
        // into view.
        for (NamesModel name : new NamesTable().getNames(title.getTitle_id())) {
            names.add(name.getNAME_TEXT());
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(title.getTitle_text());
        ((TextView) row.findViewById(android.R.id.text2)).setText(TextUtils.join("\n", names));
        return row;
    }
}
