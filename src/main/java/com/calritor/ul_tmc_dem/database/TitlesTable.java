/*
 * Loads the rows of tbl_titles for one page value and returns them as TitlesModel objects holding
 * the title id, title text and page. Before returning, it logs the list together with its size.
 */
package com.calritor.ul_tmc_dem.database;

import android.database.Cursor;
import android.util.Log;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.model.TitlesModel;

import java.util.ArrayList;
import java.util.Arrays;

public class TitlesTable extends Table {

    public static final String TABLE_NAME = "tbl_titles";

    public static final String TITLE_ID 			    = "title_id";
    public static final String TITLE_TEXT       = "title_text";
    public static final String PAGE             = "page";


    public TitlesTable()
    {

    }

    @Override
    public String getTableStructure() {
        // Returns null, so this class supplies no CREATE statement.
        return null;
    }

    @Override
    public String  getName() {
        return TABLE_NAME;
    }

    /**
     * The page is bound as a text parameter. A null page becomes the text null through
     * String.valueOf, and no match gives an empty list in cursor order.
     */
    public ArrayList<TitlesModel> getTitles(String page)
    {
        ArrayList<TitlesModel> titles_list = new ArrayList<TitlesModel>();
        String selectQuery = "SELECT * FROM tbl_titles WHERE page = ?";
        Cursor c = rawQuery(selectQuery, new String[]{String.valueOf(page)});

        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                TitlesModel titlesModel = new TitlesModel();

                titlesModel.setTitle_id(c.getString(c.getColumnIndex(TITLE_ID)));
                titlesModel.setTitle_text(c.getString(c.getColumnIndex(TITLE_TEXT)));
                titlesModel.setPage(c.getString(c.getColumnIndex(PAGE)));

                titles_list.add(titlesModel);
                c.moveToNext();
            }
        }



        c.close();

        // Arrays.toString prints each entry through its toString, so the log shows whatever
        // TitlesModel renders.
        Log.i("TitlesTable", "TitlesTable = " + Arrays.toString(titles_list.toArray()) + " \n size = " + titles_list.size());
        return titles_list;
    }
}
