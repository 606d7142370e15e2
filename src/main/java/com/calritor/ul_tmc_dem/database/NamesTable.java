/*
 * Loads the rows of tbl_names that share one title id and returns them as NamesModel objects
 * carrying the name id, name text and title id. Before returning, it logs the list together with
 * its size.
 */
package com.calritor.ul_tmc_dem.database;

import android.database.Cursor;
import android.util.Log;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.model.NamesModel;

import java.util.ArrayList;
import java.util.Arrays;

public class NamesTable extends Table {

    public static final String TABLE_NAME = "tbl_names";

    public static final String NAME_ID 			    = "name_id";
    public static final String NAME_TEXT       = "name_text";
    public static final String TITLE_ID             = "title_id";


    public NamesTable()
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
     * The title id is bound as a query parameter. The list keeps the cursor's order and is empty
     * when nothing matches; a null title_id is sent as the text null.
     */
    public ArrayList<NamesModel> getNames(String title_id)
    {
        ArrayList<NamesModel> names_list = new ArrayList<NamesModel>();
        String selectQuery = "SELECT * FROM tbl_names WHERE title_id = ?";
        Cursor c = rawQuery(selectQuery, new String[]{String.valueOf(title_id)});

        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                NamesModel namesModel = new NamesModel();

                namesModel.setNAME_ID(c.getString(c.getColumnIndex(NAME_ID)));
                namesModel.setNAME_TEXT(c.getString(c.getColumnIndex(NAME_TEXT)));
                namesModel.setTITLE_ID(c.getString(c.getColumnIndex(TITLE_ID)));

                names_list.add(namesModel);
                c.moveToNext();
            }
        }



        c.close();

        // Arrays.toString prints each entry through its toString, so the log shows whatever
        // NamesModel renders.
        Log.i("NamesTable", "NamesTable = " + Arrays.toString(names_list.toArray()) + " \n size = " + names_list.size());
        return names_list;
    }

}
