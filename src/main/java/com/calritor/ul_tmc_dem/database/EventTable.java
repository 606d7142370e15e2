/*
 * Manages tbl_event, mapping its thirteen columns to and from EventHandler, and declares its own
 * CREATE statement. insertEvent skips ids that are already present, updateEvent overwrites every
 * column except id for a matching id, and deleteEvent empties the table. getCurrentEvent and
 * getCurrentEventNew both return the row with the smallest date_to, falling back to a handler
 * whose fields are all empty strings. getAllEvent returns every row, and getID counts the rows
 * with a given id.
 */
package com.calritor.ul_tmc_dem.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.handler.EventHandler;

import java.util.ArrayList;

public class EventTable extends Table {

    public static final String TABLE_NAME = "tbl_event";

    public static final String ID 			    = "id";
    public static final String EVENT_NAME 	    = "event_name";
    public static final String EVENT_DESC       = "event_desc";
    public static final String LOCATION       = "location";
    public static final String ADDRESS       = "address";
    public static final String DATE_FROM   = "date_from";
    public static final String DATE_TO       = "date_to";
    public static final String PARKING       = "parking";
    public static final String HASHTAG       = "hashtag";
    public static final String STATUS       = "status";
    public static final String EVENT_IMAGE       = "event_image";
    public static final String VENUE       = "venue";
    public static final String VENUEGUIDE = "venueguide";

    /**
     * id is an autoincrementing integer key, but insertEvent writes the caller's id explicitly, so
     * that value becomes the row key; every other column is TEXT.
     */
    private static final String TABLE_STRUCTURE = "CREATE TABLE "+TABLE_NAME +" ("+

            ID 			                + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            EVENT_NAME 	                + " TEXT, " +
            EVENT_DESC                  + " TEXT, " +
            LOCATION                    + " TEXT, " +
            ADDRESS                     + " TEXT, " +
            DATE_FROM                   + " TEXT, " +
            DATE_TO                     + " TEXT, " +
            PARKING                     + " TEXT, " +
            HASHTAG                     + " TEXT, " +
            STATUS                      + " TEXT, " +
            EVENT_IMAGE                 + " TEXT, " +
            VENUE                       + " TEXT, " +
            VENUEGUIDE                  + " TEXT " +

            ");";



    public EventTable()
    {

    }

    @Override
    public String getTableStructure() {
        // Returns the full CREATE TABLE statement built above.
        return TABLE_STRUCTURE;
    }

    @Override
    public String  getName() {
        return TABLE_NAME;
    }


    /**
     * Returns 1 after passing the values to insert when no row has e's id, and 0 with no write
     * otherwise. The existence check runs first so that a second call with the same id does not
     * try to store a second row under the same primary key.
     */
    public int insertEvent(EventHandler e)
    {
        int result = 1;
        String selectQuery = "SELECT * FROM tbl_event WHERE id = ?";
        Log.e("TAG", "SAving:" + e.getId());

        Cursor c = rawQuery(selectQuery, new String[]{String.valueOf(e.getId())});

        if(c.getCount()<=0)
        {
            ContentValues cv = new ContentValues();
            cv.put(ID, e.getId());
            cv.put(EVENT_NAME, e.getEvent_name());
            cv.put(EVENT_DESC, e.getEvent_desc());
            cv.put(LOCATION, e.getLocation());
            cv.put(ADDRESS, e.getAddress());
            cv.put(DATE_FROM, e.getDate_from());
            cv.put(DATE_TO, e.getDate_to());
            cv.put(PARKING, e.getParking());
            cv.put(HASHTAG, e.getHashtag());
            cv.put(STATUS, e.getStatus());
            cv.put(EVENT_IMAGE, e.getEvent_image());
            cv.put(VENUE, e.getVenue());
            cv.put(VENUEGUIDE, e.getVenueguide());
            insert(cv);
            result = 1;
            // The cursor is closed in both branches, so it is released whichever path runs.
            c.close();
        }
        else
        {
            result = 0;
            c.close();
        }

        return result;
    }

    public void deleteEvent( )
    {
        // Removes every event row regardless of id.
        jinUpdate("DELETE FROM tbl_event" );

    }

    /**
     * Overwrites all twelve non-key columns of the row whose id matches e's id; the id itself is
     * never changed.
     */
    public void updateEvent(EventHandler e)
    {
        ContentValues cv = new ContentValues();
        cv.put(EVENT_NAME, e.getEvent_name());
        cv.put(EVENT_DESC, e.getEvent_desc());
        cv.put(LOCATION, e.getLocation());
        cv.put(ADDRESS, e.getAddress());
        cv.put(DATE_FROM, e.getDate_from());
        cv.put(DATE_TO, e.getDate_to());
        cv.put(PARKING, e.getParking());
        cv.put(HASHTAG, e.getHashtag());
        cv.put(STATUS, e.getStatus());
        cv.put(EVENT_IMAGE, e.getEvent_image());
        cv.put(VENUE, e.getVenue());
        cv.put(VENUEGUIDE, e.getVenueguide());
        // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so id 12
        // gives the clause id = '12'.
        update(cv, ID + " = "+DatabaseUtils.sqlEscapeString(String.valueOf(e.getId())));
    }

    /**
     * Returns the row that sorts first by date_to, or a handler with every field set to an empty
     * string when the table has no rows.
     */
    public EventHandler getCurrentEvent()
    {




        // date_to is TEXT, so ASC compares strings; the earliest date comes first only when dates
        // are stored in a format whose text order matches date order, such as year first.
        String selectQuery = "SELECT * FROM tbl_event ORDER BY date_to ASC";
        Cursor c = rawQuery(selectQuery, null);
        Log.d("EventTable", c.getCount()+"");
        EventHandler eHandler = new EventHandler();
        // Defaults are set before reading, so an empty table still gives a handler filled with
        // empty strings instead of unset fields.
        eHandler.setId("");
        eHandler.setEvent_name("");
        eHandler.setEvent_desc("");
        eHandler.setLocation("");
        eHandler.setAddress("");
        eHandler.setDate_from("");
        eHandler.setDate_to("");
        eHandler.setParking("");
        eHandler.setHashtag("");
        eHandler.setStatus("");
        eHandler.setEvent_image("");
        eHandler.setVenue("");
        eHandler.setVenueguide("");

        // only the first row (earliest date_to) is used
        if (c != null && c.moveToFirst()) {

            eHandler.setId(c.getString(c.getColumnIndex(ID)));
            eHandler.setEvent_name(c.getString(c.getColumnIndex(EVENT_NAME)));
            Log.i("getCurrentEvent", c.getString(c.getColumnIndex(EVENT_NAME)));
            eHandler.setEvent_desc(c.getString(c.getColumnIndex(EVENT_DESC)));
            eHandler.setLocation(c.getString(c.getColumnIndex(LOCATION)));
            eHandler.setAddress(c.getString(c.getColumnIndex(ADDRESS)));
            eHandler.setDate_from(c.getString(c.getColumnIndex(DATE_FROM)));
            eHandler.setDate_to(c.getString(c.getColumnIndex(DATE_TO)));
            eHandler.setParking(c.getString(c.getColumnIndex(PARKING)));
            eHandler.setHashtag(c.getString(c.getColumnIndex(HASHTAG)));
            eHandler.setStatus(c.getString(c.getColumnIndex(STATUS)));
            eHandler.setEvent_image(c.getString(c.getColumnIndex(EVENT_IMAGE)));
            eHandler.setVenue(c.getString(c.getColumnIndex(VENUE)));
            eHandler.setVenueguide(c.getString(c.getColumnIndex(VENUEGUIDE)));
        }




        // Only the first row is read; any later rows stay unread until the cursor is closed here.
        c.close();
        return eHandler;
    }


   /**
    * Gives the same result as getCurrentEvent, and also logs when the query returns no rows.
    */
   public EventHandler getCurrentEventNew()
    {

        // Uses the same ordering as getCurrentEvent, so both methods pick the same row from the
        // same data.
        String selectQuery = "SELECT * FROM tbl_event ORDER BY date_to ASC";

        Cursor c = rawQuery(selectQuery, null);

        // isCursorEmpty moves the cursor as a side effect, which causes no problem because
        // moveToFirst is called again below before any column is read.
        if(isCursorEmpty(c)){
            Log.i("getCurrentEventNew","EMPTY CURSOR!!!! " + selectQuery);
        }
        EventHandler eHandler = new EventHandler();
        eHandler.setId("");
        eHandler.setEvent_name("");
        eHandler.setEvent_desc("");
        eHandler.setLocation("");
        eHandler.setAddress("");
        eHandler.setDate_from("");
        eHandler.setDate_to("");
        eHandler.setParking("");
        eHandler.setHashtag("");
        eHandler.setStatus("");
        eHandler.setEvent_image("");
        eHandler.setVenue("");
        eHandler.setVenueguide("");
        if (c != null && c.moveToFirst()) {
                eHandler.setId(c.getString(c.getColumnIndex(ID)));
                eHandler.setEvent_name(c.getString(c.getColumnIndex(EVENT_NAME)));
                Log.i("getCurrentEvent", c.getString(c.getColumnIndex(EVENT_NAME)));
                eHandler.setEvent_desc(c.getString(c.getColumnIndex(EVENT_DESC)));
                eHandler.setLocation(c.getString(c.getColumnIndex(LOCATION)));
                eHandler.setAddress(c.getString(c.getColumnIndex(ADDRESS)));
                eHandler.setDate_from(c.getString(c.getColumnIndex(DATE_FROM)));
                eHandler.setDate_to(c.getString(c.getColumnIndex(DATE_TO)));
                eHandler.setParking(c.getString(c.getColumnIndex(PARKING)));
                eHandler.setHashtag(c.getString(c.getColumnIndex(HASHTAG)));
                eHandler.setStatus(c.getString(c.getColumnIndex(STATUS)));
                eHandler.setEvent_image(c.getString(c.getColumnIndex(EVENT_IMAGE)));
                eHandler.setVenue(c.getString(c.getColumnIndex(VENUE)));
                eHandler.setVenueguide(c.getString(c.getColumnIndex(VENUEGUIDE)));
        }



        c.close();
        return eHandler;
    }


    /**
     * Returns one handler per row, or an empty list when there are none, and logs each event name
     * as it is read.
     */
    public ArrayList<EventHandler> getAllEvent()
    {
        // There is no ORDER BY, so the list follows the order the database returns rather than
        // date_to.
        String selectQuery = "SELECT * FROM tbl_event";

        Cursor c = rawQuery(selectQuery, null);

        ArrayList<EventHandler> data = new ArrayList<EventHandler>();
        if (c != null && c.moveToFirst()) {
            while (c.isAfterLast() == false) {
        EventHandler eHandler = new EventHandler();

                eHandler.setId(c.getString(c.getColumnIndex(ID)));
                eHandler.setEvent_name(c.getString(c.getColumnIndex(EVENT_NAME)));
                Log.i("getCurrentEvent", c.getString(c.getColumnIndex(EVENT_NAME)));
                eHandler.setEvent_desc(c.getString(c.getColumnIndex(EVENT_DESC)));
                eHandler.setLocation(c.getString(c.getColumnIndex(LOCATION)));
                eHandler.setAddress(c.getString(c.getColumnIndex(ADDRESS)));
                eHandler.setDate_from(c.getString(c.getColumnIndex(DATE_FROM)));
                eHandler.setDate_to(c.getString(c.getColumnIndex(DATE_TO)));
                eHandler.setParking(c.getString(c.getColumnIndex(PARKING)));
                eHandler.setHashtag(c.getString(c.getColumnIndex(HASHTAG)));
                eHandler.setStatus(c.getString(c.getColumnIndex(STATUS)));
                eHandler.setEvent_image(c.getString(c.getColumnIndex(EVENT_IMAGE)));
                eHandler.setVenue(c.getString(c.getColumnIndex(VENUE)));
                eHandler.setVenueguide(c.getString(c.getColumnIndex(VENUEGUIDE)));
        data.add(eHandler);
                c.moveToNext();
            }
     }



        c.close();
        return data;
    }

    /**
     * Returns true when the cursor has no rows. Because it calls moveToFirst, it also moves a
     * non-empty cursor to its first row, so callers must not rely on an earlier position.
     */
    public boolean isCursorEmpty(Cursor cursor) {
        return !cursor.moveToFirst() || cursor.getCount() == 0;
    }

    /**
     * Returns the number of rows whose id matches strID, not an id. Since id is the primary key
     * the result is 0 or 1; for example, getID("5") returns 1 when event 5 is stored.
     */
    public int getID(String strID)
    {
        int icnt = 0;
        String selectQuery = "SELECT * FROM tbl_event WHERE id = ?";
        Cursor c = rawQuery(selectQuery, new String[]{String.valueOf(strID)});
        if (c != null) {
            icnt = c.getCount();
            c.close();
        }
        else {
            c.close();
        }


          return  icnt;
    }


}
