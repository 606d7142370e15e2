/*
 * Reads the rows of tbl_detailed_schedule that belong to one session code. It returns them either
 * as bare time and detail string pairs or as full DetailedScheduleHandler objects. Both queries
 * bind the session code as a parameter and walk the cursor from its first row to its last, keeping
 * the order the database returns.
 */
package com.calritor.ul_tmc_dem.database;

import android.database.Cursor;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.handler.DetailedScheduleHandler;

import java.util.ArrayList;

public class DetailedScheduleTable extends Table {

    private static final String TABLE_NAME = "tbl_detailed_schedule";

    private static final String ID 			    = "id";
    private static final String SESSION_CODE    = "session_code";
    private static final String TIME            = "time";
    private static final String DETAIL          = "detail";

    public DetailedScheduleTable()
    {

    }

    /**
     * Each array holds the time at index 0 and the detail at index 1. When no rows match, the list
     * is empty and the cursor is never moved.
     */
    public ArrayList<String[]> getTimeAndDetail(String session_id)
    {
        ArrayList<String[]> array_time_and_detail = new ArrayList<String[]>();

        String selectQuery = "SELECT * FROM tbl_detailed_schedule WHERE session_code = ?";
        // String.valueOf turns a null session_id into the text null, so the query then matches
        // only rows whose code is that literal text.
        Cursor cursor = rawQuery(selectQuery, new String[]{String.valueOf(session_id)});

        if (cursor != null && cursor.moveToFirst()) {
            while (cursor.isAfterLast() == false) {
                String[] tbl_ds_string = new String[2];

                tbl_ds_string[0] = cursor.getString(cursor.getColumnIndex(TIME));
                tbl_ds_string[1] = cursor.getString(cursor.getColumnIndex(DETAIL));

                array_time_and_detail.add(tbl_ds_string);
                cursor.moveToNext();
            }
            cursor.close();
        }


        return array_time_and_detail;
    }

    /**
     * Maps all four columns into one handler per row, including the id and the session code that
     * getTimeAndDetail leaves out.
     */
    public ArrayList<DetailedScheduleHandler> getDetailedSchedule(String session_id)
    {
        ArrayList<DetailedScheduleHandler> array_detail = new ArrayList<DetailedScheduleHandler>();

        String selectQuery = "SELECT * FROM tbl_detailed_schedule WHERE session_code = ?";
        Cursor c = rawQuery(selectQuery, new String[]{String.valueOf(session_id)});

        if (c != null && c.moveToFirst()) {
            while (c.isAfterLast() == false) {
                DetailedScheduleHandler detailedScheduleHandler = new DetailedScheduleHandler();

                detailedScheduleHandler.setId(c.getString(c.getColumnIndex(ID)));
                detailedScheduleHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                detailedScheduleHandler.setTime(c.getString(c.getColumnIndex(TIME)));
                detailedScheduleHandler.setDetail(c.getString(c.getColumnIndex(DETAIL)));

                array_detail.add(detailedScheduleHandler);
                c.moveToNext();
            }
            c.close();
        }


        return array_detail;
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
}
