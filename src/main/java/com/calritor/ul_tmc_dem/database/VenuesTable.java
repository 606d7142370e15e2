/*
 * Stores venue rows in a SQLite table named tbl_venues, each with an autoincrement id and room,
 * venue, activity and event id text columns, using the insert, insertOrUpdate, delete and rawQuery
 * helpers inherited from Table. Venues objects are flattened into ContentValues for writes. Rows
 * are read back either as every venue of one event or as the room text of a single row looked up
 * by its id.
 */
package com.calritor.ul_tmc_dem.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.model.Venues;

import java.util.ArrayList;
import java.util.Objects;

public class VenuesTable extends Table {

    private static final String TABLE_NAME = "tbl_venues";

    private static final String ID = "venue_id";
    private static final String ROOM = "room";
    private static final String VENUE = "venue";
    private static final String ACTIVITY = "activity";
    private static final String EVENT_ID = "event_id";

    /**
     * event_id is declared TEXT, so lookups by event compare strings; venue_id is the only integer
     * column.
     */
    private static final String TABLE_STRUCTURE = "CREATE TABLE " + TABLE_NAME +
            " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            ROOM + " TEXT, " +
            VENUE + " TEXT, " +
            ACTIVITY + " TEXT, " +
            EVENT_ID + " TEXT " +
            ");";

    @Override
    public String getTableStructure() {
        return TABLE_STRUCTURE;
    }

    @Override
    public String getName() {
        return TABLE_NAME;
    }


    /**
     * The id is left out so SQLite assigns the next autoincrement value for the new row.
     */
    public void insertVenue(Venues venue) {
        ContentValues cv = new ContentValues();
        cv.put(ROOM, venue.getRoom());
        cv.put(VENUE, venue.getVenue());
        cv.put(ACTIVITY, venue.getActivity());
        cv.put(EVENT_ID, venue.getEvent_id());
        insert(cv);
    }

    /**
     * Writes the same four columns as insertVenue through the inherited insertOrUpdate, matching
     * the row on the venue's venue_id.
     */
    public void updateProfile(Venues venue) {
        ContentValues cv = new ContentValues();
        cv.put(ROOM, venue.getRoom());
        cv.put(VENUE, venue.getVenue());
        cv.put(ACTIVITY, venue.getActivity());
        cv.put(EVENT_ID, venue.getEvent_id());
        insertOrUpdate(cv, ID + " ='" + venue.getId() + "'");
    }

    public void deleteProfile(Venues venue) {
        delete();
    }

    /**
     * Walks the cursor from the first row to after-last and builds one Venues per row, so an event
     * with no venues yields an empty list. If rawQuery returns null, requireNonNull throws
     * NullPointerException at the close.
     */
    public ArrayList<Venues> getVenues(String event_id) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + EVENT_ID + "=?";
        Cursor c = rawQuery(query, new String[]{String.valueOf(event_id)});
        ArrayList<Venues> data = new ArrayList<>();
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                Venues venue = new Venues();
                venue.setId(c.getInt(c.getColumnIndex(ID)));
                venue.setRoom(c.getString(c.getColumnIndex(ROOM)));
                venue.setVenue(c.getString(c.getColumnIndex(VENUE)));
                venue.setActivity(c.getString(c.getColumnIndex(ACTIVITY)));
                venue.setEvent_id(c.getString(c.getColumnIndex(EVENT_ID)));
                data.add(venue);
                c.moveToNext();
            }
        }
        Objects.requireNonNull(c).close();
        return data;
    }

    /**
     * Returns the room column of the row whose venue_id equals room_id. It returns an empty string
     * when no row matches or the cursor is null, and closes the cursor on both paths that have
     * one.
     */
    public String getRoom(String room_id) {
        String query = "SELECT * FROM " + TABLE_NAME +
                " WHERE " + ID + "=?";
        Cursor c = rawQuery(query, new String[]{String.valueOf(room_id)});
        if(c != null){
            if(c.moveToFirst()){
                String room = c.getString(c.getColumnIndex(ROOM));
                c.close();
                return room;
            }
            else {
                c.close();
            }
        }
        return "";
    }
}
