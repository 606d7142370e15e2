/*
 * Reads and writes conference-session rows in the tbl_session SQLite table and turns each cursor
 * row into a SessionHandler, using the rawQuery, insert, update and jinUpdate helpers inherited
 * from Table. Most reads are limited to the event that new EventTable().getCurrentEvent() reports,
 * and a state value of 1 marks a bookmarked session. A sync pass depends on call order:
 * updateSession flags every row as deleted, insertBookmark and updateID clear the flag on each row
 * they write, and deleteSession then removes the rows still flagged. Bookmark state, notes and
 * rate are written only by their own update methods, so a refresh through updateID keeps them. A
 * few methods also use a tbl_email table and a ratestatus column that have no constants here.
 */
package com.calritor.ul_tmc_dem.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.handler.SessionHandler;

import java.util.ArrayList;

/**
 * Every row-to-object mapping below reads the columns by name through getColumnIndex, so renaming
 * a column constant changes both the SQL and the mapping at once.
 */
public class SessionTable extends Table {

    /**
     * Returned by getName and concatenated into every query and statement in this class.
     */
    public static final String TABLE_NAME = "tbl_session";

    /**
     * Primary lookup key for getID, getRate, insertBookmark and each update method; it is bound or
     * escaped as text, so the id is compared as a string.
     */
    public static final String ID = "id";
    public static final String DATE = "date";
    public static final String TIME_START = "time_start";
    public static final String TIME_END = "time_end";
    public static final String SESSION_CODE = "session_code";
    public static final String TRACK = "track";
    public static final String LECTURE = "lecture";
    public static final String ROOM = "room";
    /**
     * Bookmark flag: insertBookmark stores 0, updateBM writes the caller's value, and every
     * bookmark query keeps only rows where it equals 1.
     */
    public static final String STATE = "state";
    /**
     * The column is named "abstract", and it is filled from getDl_url and read back into
     * setDl_url.
     */
    public static final String URL = "abstract";
    public static final String SPEAKER = "speaker";
    public static final String RELATED_SESSION = "related_session";
    public static final String NOTES = "notes";
    /**
     * Written by updateRate, read as an int by getRate, and read as text by getRate2, where only
     * values above 0 count.
     */
    public static final String RATE = "rate";
    public static final String DETAILED_SCHEDULE = "detailed_schedule";
    /**
     * Sync flag: "1" marks a row for removal by deleteSession, and "0" is restored by
     * insertBookmark and updateID.
     */
    public static final String DELETED = "deleted";
    /**
     * Filter for most reads; the compared value always comes from EventTable's current event
     * rather than from a parameter.
     */
    public static final String EVENT_ID = "event_id";

    /**
     * Inserts the session only when no row with the same id exists yet and returns 1 in that case
     * or 0 when a row was already there. The result comes from the existence check alone, because
     * the return value of insert is not read. Notes, rate and detailed_schedule are left unset on
     * a new row.
     */
    public int insertBookmark(SessionHandler data) {

        int isInserted = 0;

        // The id is bound as a string parameter, so it needs no escaping here.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(data.getId())});

        // A count of 0 means the id is new, so a full row is built; a count above 0 leaves the
        // existing row and its user data untouched.
        if (c.getCount() <= 0) {
            ContentValues cv = new ContentValues();
            cv.put(ID, data.getId());
            cv.put(DATE, data.getDate());
            cv.put(TIME_START, data.getTime_start());
            cv.put(TIME_END, data.getTime_end());
            cv.put(SESSION_CODE, data.getSession_code());
            cv.put(TRACK, data.getTrack());
            cv.put(LECTURE, data.getLecture());
            cv.put(ROOM, data.getRoom());
            // A new session always starts unbookmarked, whatever state the incoming data carries.
            cv.put(STATE, 0);
            cv.put(URL, data.getDl_url());
            cv.put(SPEAKER, data.getSpeaker());
            cv.put(RELATED_SESSION, data.getRelated_session());
            // Clearing the deletion flag keeps this row alive if deleteSession runs later in the
            // same sync pass.
            cv.put(SessionTable.DELETED, "0");
            cv.put(SessionTable.EVENT_ID, data.getE_id());
            Log.i("INSERT", "INSERT - " + data.getLecture());
            this.insert(cv);
            // The cursor is closed on both branches before the method returns.
            c.close();
            isInserted = 1;
        } else {
            c.close();
        }

        // Example: the first call with a new id returns 1, and a second call with the same id
        // returns 0 and writes nothing.
        return isInserted;
    }

    /**
     * Removes only rows whose deleted column is the text '1', which updateSession sets on every
     * row. Rows refreshed since then through insertBookmark or updateID carry "0" and survive.
     */
    public void deleteSession() {
        Log.i("DELETE", "DELETE");
        // No event filter, so flagged rows from every event are removed.
        this.jinUpdate("DELETE FROM " + TABLE_NAME + " WHERE " + SessionTable.DELETED + "='1'");
    }

    /**
     * In spite of its name, this changes no session data: it marks every row in the table, across
     * all events, with deleted = '1'. It is the first step of the sync, and deleteSession removes
     * what is still marked afterwards.
     */
    public void updateSession() {
        Log.i("UPDATE", "UPDATE");
        this.jinUpdate("UPDATE " + TABLE_NAME + " SET " + SessionTable.DELETED + "='1'");
    }

    /**
     * Returns every row in the table with no event, state or deletion filter, including
     * detailed_schedule. An empty table yields an empty list.
     */
    public ArrayList<SessionHandler> getAllSession() {
        String query = "SELECT * FROM " + TABLE_NAME;
        Cursor c = this.rawQuery(query, null);
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        // When moveToFirst fails because there are no rows, the list stays empty and is still
        // returned.
        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    // detailed_schedule is copied here, unlike in the bookmark queries, which
                    // leave it unset.
                    SessionHandler.setDetailed_schedule(c.getString(c.getColumnIndex(DETAILED_SCHEDULE)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * Returns rows of the current event whose column named by order equals type. The event id
     * comes from EventTable at call time, not from the third parameter.
     */
    public ArrayList<SessionHandler> getBookmarkList(String order, String type, String currentEventID) {
        // order is spliced in as a column name because SQL cannot bind identifiers; it must be one
        // of this class's column constants, while type is bound as a value.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + order + "=? AND " + SessionTable.EVENT_ID + " = ?";
        // Example: order = TRACK and type = "A" gives rows with track "A" whose event_id equals
        // the current event's id.
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(type), String.valueOf(new EventTable().getCurrentEvent().getId())});
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * Same filter as getBookmarkList, limited further to bookmarked rows where state is 1.
     */
    public ArrayList<SessionHandler> getBookmarkListBM(String order, String type) {
        // state is compared with the number 1, and updateBM stores the state it is given, so only
        // a value that SQLite treats as equal to 1 passes.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + order + "=? AND " + SessionTable.STATE + " = 1 AND " + SessionTable.EVENT_ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(type), String.valueOf(new EventTable().getCurrentEvent().getId())});
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * Every bookmarked session of the current event, with no further filter and no defined order.
     */
    public ArrayList<SessionHandler> getBookmarkALLBM() {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + STATE + " = 1" + " AND " + SessionTable.EVENT_ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(new EventTable().getCurrentEvent().getId())});
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * Returns every session on the given date, with no event filter, so sessions from other events
     * on the same date are included. detailed_schedule is copied.
     */
    public ArrayList<SessionHandler> getActivities(String date) {
        // The date must equal the stored text exactly, because it is compared as a bound string.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + DATE + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(date)});
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    SessionHandler.setDetailed_schedule(c.getString(c.getColumnIndex(DETAILED_SCHEDULE)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * Returns one representative row for each distinct value of the column named by order within
     * the current event, which suits section headers. The non-grouped columns of each row come
     * from whichever row SQLite picks for that group.
     */
    public ArrayList<SessionHandler> getBookmarkListHeader(String order) {
        // ORDER BY time_start sorts the groups as text, so '10:30 AM' comes before '11:00 AM' by
        // comparing one character at a time.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + EVENT_ID + " = ? GROUP BY " + order + " ORDER BY " + TIME_START;
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(new EventTable().getCurrentEvent().getId())});
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    SessionHandler.setDetailed_schedule(c.getString(c.getColumnIndex(DETAILED_SCHEDULE)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    // Collects one header per start time in chronological order: 12-o'clock AM, other AM, 12-o'clock PM, other PM.
    public ArrayList<SessionHandler> getProgrammeListHeader(String date) {
        // The four queries below share the date and current-event filter and differ only in the AM
        // or PM text and their side of '12'. Their results are appended in sequence, so the order
        // of the queries sets the order of the headers.
        String query;
        Cursor c;
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        // The comparison with '12' is between strings: '12:15 AM' has the prefix '12' and is
        // longer, so it is greater and lands here. SQLite's LIKE ignores ASCII case, so 'am' also
        // matches.
        query = "SELECT * FROM " + TABLE_NAME + " where " + DATE + " = ? AND " + EVENT_ID + " = ? AND (" + TIME_START + " LIKE '%AM%' AND " + TIME_START + " >= '12') GROUP BY " + TIME_START + " ORDER BY " + TIME_START + " ASC";
        c = this.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(new EventTable().getCurrentEvent().getId())});

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        // An AM time can never equal the bare string '12', so each AM row falls into exactly one
        // of these first two queries. Example: '10:45 AM' is below '12' at the second character
        // and appears only here. This query has no ORDER BY clause.
        query = "SELECT * FROM " + TABLE_NAME + " where " + DATE + " = ? AND " + EVENT_ID + " = ? AND " + TIME_START + " LIKE '%AM%' AND " + TIME_START + " <= '12' GROUP BY " + TIME_START;
        c = this.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(new EventTable().getCurrentEvent().getId())});

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        // Same split as the AM queries, applied to times containing PM. GROUP BY time_start leaves
        // one header per distinct start time, and a time containing neither AM nor PM appears in
        // none of the four queries.
        query = "SELECT * FROM " + TABLE_NAME + " where " + DATE + " = ? AND " + EVENT_ID + " = ? AND (" + TIME_START + " LIKE '%PM%' AND " + TIME_START + " >= '12') GROUP BY " + TIME_START + " ORDER BY " + TIME_START + " ASC";
        c = this.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(new EventTable().getCurrentEvent().getId())});

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        // The last group of PM start times, those below '12' as text; like the second query, it
        // has no ORDER BY clause.
        query = "SELECT * FROM " + TABLE_NAME + " where " + DATE + " = ? AND " + EVENT_ID + " = ? AND " + TIME_START + " LIKE '%PM%' AND " + TIME_START + " <= '12' GROUP BY " + TIME_START;
        c = this.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(new EventTable().getCurrentEvent().getId())});

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        // Empty when the date has no sessions in the current event; each entry stands for a start
        // time, and getProgrammeList loads the sessions behind it.
        return bookmarkList;

    }

    /**
     * timeStart must be the exact start-time text, as returned in a header from
     * getProgrammeListHeader. The match is string equality, so "9:00 AM" and "09:00 AM" are
     * different.
     */
    public ArrayList<SessionHandler> getProgrammeList(String timeStart, String date) {
        // All three conditions must match, so a header's time_start from another date does not
        // pull in rows from that date.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + TIME_START + " = ? AND " + DATE + " = ? AND " + SessionTable.EVENT_ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(timeStart), String.valueOf(date), String.valueOf(new EventTable().getCurrentEvent().getId())});
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    SessionHandler.setDetailed_schedule(c.getString(c.getColumnIndex(DETAILED_SCHEDULE)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * This returns the first session in the current event whose session_code equals
     * sessionCode. It never returns null. When nothing matches, the result carries only the placeholder id set
     * below, so callers must check the id.
     */
    public SessionHandler getRelated(String sessionCode) {
        // The object is created and given its placeholder id before the query, so it can be
        // returned as it is when there is no match.
        SessionHandler SessionHandler = new SessionHandler();
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + SESSION_CODE + " = ? AND " + EVENT_ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(sessionCode), String.valueOf(new EventTable().getCurrentEvent().getId())});
        // Placeholder id kept when no session has the given code
        SessionHandler.setId("jinde");

        if (c != null) {
            if (c.moveToFirst()) {
                // Only the first matching row is read, so if several rows in the event share the
                // same session code, the rest are ignored; detailed_schedule is not copied.
                SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                c.close();
            } else {
                c.close();
            }
        } else {
            c.close();
        }

        return SessionHandler;

    }

    /**
     * Counts the distinct dates in the current event: GROUP BY date makes one cursor row per date.
     * Example: sessions on two days give 2, and an event with no sessions gives 0.
     */
    public int getProgrammeListDateCount() {
        // getProgrammeListDate runs this same grouped query, so its index x lines up with this
        // count.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + SessionTable.EVENT_ID + " = ? GROUP BY " + DATE;
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(new EventTable().getCurrentEvent().getId())});
        int count = 0;

        if (c != null) {
            count = c.getCount();
            c.close();
        } else {
            c.close();
        }

        return count;
    }

    /**
     * Despite its name, this returns how many rows have the given id, not an id; with id as the
     * key, 0 means absent and 1 means present.
     */
    public int getID(String id) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(id)});
        int count = 0;

        if (c != null) {
            count = c.getCount();
            c.close();
        } else {
            c.close();
        }

        return count;
    }

    /**
     * Overwrites the schedule fields of the row whose id matches b.getId() and leaves state, notes
     * and rate as they are, so a user's bookmark, notes and rating survive a refresh.
     */
    public void updateID(SessionHandler b) {
        ContentValues cv = new ContentValues();
        cv.put(SessionTable.DATE, b.getDate());
        cv.put(SessionTable.TIME_START, b.getTime_start());
        cv.put(SessionTable.TIME_END, b.getTime_end());
        cv.put(SessionTable.SESSION_CODE, b.getSession_code());
        cv.put(SessionTable.LECTURE, b.getLecture());
        cv.put(SessionTable.ROOM, b.getRoom());
        cv.put(SessionTable.URL, b.getDl_url());
        cv.put(SessionTable.SPEAKER, b.getSpeaker());
        cv.put(SessionTable.TRACK, b.getTrack());
        cv.put(SessionTable.EVENT_ID, b.getE_id());
        // Resetting the flag rescues this row from the deleteSession call that ends the sync.
        cv.put(SessionTable.DELETED, "0");
        cv.put(SessionTable.RELATED_SESSION, b.getRelated_session());
        Log.i("UPDATE", "UPDATE - lecture");
        // The id is quoted through sqlEscapeString because this where clause is built as text and
        // not bound.
        this.update(cv, "id = " + DatabaseUtils.sqlEscapeString(String.valueOf(b.getId())));
    }

    /**
     * Number of bookmarked sessions in the current event, counted from the size of the cursor.
     */
    public int getBookmarkCount() {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + SessionTable.STATE + " = 1 AND " + SessionTable.EVENT_ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(new EventTable().getCurrentEvent().getId())});
        int count = 0;

        if (c != null) {
            count = c.getCount();
            c.close();
        } else {
            c.close();
        }

        return count;
    }

    /**
     * Number of sessions in the current event, whether bookmarked or not.
     */
    public int getProgrammeCount() {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + SessionTable.EVENT_ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(new EventTable().getCurrentEvent().getId())});
        int count = 0;

        if (c != null) {
            count = c.getCount();
            c.close();
        } else {
            c.close();
        }

        return count;
    }

    /**
     * Returns the date at zero-based position x among the current event's distinct dates, or ""
     * when the event has no sessions. Valid x run from 0 to one less than
     * getProgrammeListDateCount().
     */
    public String getProgrammeListDate(int x) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + SessionTable.EVENT_ID + " = ? GROUP BY " + DATE;
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(new EventTable().getCurrentEvent().getId())});
        String str = "";

        if (c != null) {
            if (c.moveToFirst()) {
                // z counts the dates read so far, and the loop stops once x + 1 have been read, so
                // str holds the last one read.
                int z = 0;
                do {
                    // Example for dates A, B, C and x = 1: the first pass stores A and makes z 1,
                    // then the second pass stores B and makes z 2, which equals x + 1, so B is
                    // returned.
                    str = c.getString(c.getColumnIndex(DATE));

                    c.moveToNext();
                    z++;
                } while (z != (x + 1));
            }
        }
        c.close();
        return str;
    }

    /**
     * Like getBookmarkListHeader but limited to bookmarked rows, and it has no event filter, so
     * bookmarks from every event are grouped together.
     */
    public ArrayList<SessionHandler> getBookmarkListHeaderBM(String order) {
        // order is again spliced in as a column name, while state = 1 is the only row filter.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + STATE + " = 1 GROUP BY " + order + " ORDER BY " + TIME_START;
        Cursor c = this.rawQuery(query, null);
        ArrayList<SessionHandler> bookmarkList = new ArrayList<SessionHandler>();

        if (c != null) {
            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    SessionHandler SessionHandler = new SessionHandler();
                    SessionHandler.setId(c.getString(c.getColumnIndex(ID)));
                    SessionHandler.setDate(c.getString(c.getColumnIndex(DATE)));
                    SessionHandler.setTime_start(c.getString(c.getColumnIndex(TIME_START)));
                    SessionHandler.setTime_end(c.getString(c.getColumnIndex(TIME_END)));
                    SessionHandler.setSession_code(c.getString(c.getColumnIndex(SESSION_CODE)));
                    SessionHandler.setTrack(c.getString(c.getColumnIndex(TRACK)));
                    SessionHandler.setLecture(c.getString(c.getColumnIndex(LECTURE)));
                    SessionHandler.setRoom(c.getString(c.getColumnIndex(ROOM)));
                    SessionHandler.setState(c.getString(c.getColumnIndex(STATE)));
                    SessionHandler.setNotes(c.getString(c.getColumnIndex(NOTES)));
                    SessionHandler.setRate(c.getString(c.getColumnIndex(RATE)));
                    SessionHandler.setDl_url(c.getString(c.getColumnIndex(URL)));
                    SessionHandler.setSpeaker(c.getString(c.getColumnIndex(SPEAKER)));
                    SessionHandler.setRelated_session(c.getString(c.getColumnIndex(RELATED_SESSION)));
                    bookmarkList.add(SessionHandler);
                    c.moveToNext();
                }
            }
        }
        c.close();
        return bookmarkList;

    }

    /**
     * id is a session id. The rate is read as an integer and widened, so a stored 4 comes back
     * as 4.0. When no row has the id, the result is 0.
     */
    public float getRate(String id) {
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + ID + " = ?";
        Cursor c = this.rawQuery(query, new String[]{String.valueOf(id)});
        float rate = 0;

        if (c != null) {
            if (c.moveToFirst()) {
                if (!c.isAfterLast()) {
                    // Only the first matching row is read, and getInt drops any fractional part,
                    // so a stored 3.5 becomes 3.
                    rate = c.getInt(c.getColumnIndex(RATE));
                    c.close();
                } else {
                    c.close();
                }
            } else {
                c.close();
            }
        } else {
            c.close();
        }

        return rate;

    }

    /**
     * Returns {id, rate} as strings for the first row that has a rate above 0 and a ratestatus of
     * 0, or null when there is no such row. A row stops being returned once updateRate writes a
     * ratestatus other than 0 for it.
     */
    public String[] getRate2() {
        // ratestatus has no constant in this class and is referred to by its literal name here and
        // in updateRate.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE " + RATE + " > 0" + " AND ratestatus = 0";
        Cursor c = this.rawQuery(query, null);
        String[] rate = null;

        if (c != null) {
            if (c.moveToFirst()) {
                if (!c.isAfterLast()) {
                    // Only one row is taken per call, so handling every pending rate needs
                    // repeated calls, each with a ratestatus change in between.
                    rate = new String[]{c.getString(c.getColumnIndex(ID)), c.getString(c.getColumnIndex(RATE))};
                    c.close();

                } else {
                    c.close();
                }
            } else {
                c.close();
            }
        } else {
            c.close();
        }

        // null, not an empty array, signals that nothing is pending, so callers must check for
        // null before indexing.
        return rate;

    }

    /**
     * Writes the state column for one session; storing "1" makes it show in every bookmark query,
     * and any other value hides it from them.
     */
    public void updateBM(String id, String state) {
        ContentValues cv = new ContentValues();
        cv.put(SessionTable.STATE, state);
        this.update(cv, "id = " + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
    }

    /**
     * Writes rate and ratestatus together, so the value that getRate2 reports and the status that
     * filters it stay in step.
     */
    public void updateRate(String id, String rate, String status) {
        ContentValues cv = new ContentValues();
        cv.put(SessionTable.RATE, rate);
        cv.put("ratestatus", status);
        this.update(cv, "id = " + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
    }

    /**
     * Replaces the whole notes text for one session; the row is found by its escaped id.
     */
    public void updateNotes(String id, String notes) {
        ContentValues cv = new ContentValues();
        cv.put(SessionTable.NOTES, notes);
        this.update(cv, "id = " + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
    }

    /**
     * The statement has no where clause, so it rewrites email_add on every row of tbl_email, and
     * it stores nothing when that table is empty.
     */
    public void updateEmail(String email) {
        this.jinUpdate("Update tbl_email set email_add = " + DatabaseUtils.sqlEscapeString(String.valueOf(email)));
    }

    /**
     * Reads email_add from the first row of tbl_email, or returns "" when the table has no rows.
     */
    public String getEmail() {
        String query = "SELECT * FROM tbl_email";
        Cursor c = this.rawQuery(query, null);
        String email = "";

        if (c != null) {
            if (c.moveToFirst()) {
                email = c.getString(c.getColumnIndex("email_add"));
                c.close();
            } else {
                c.close();
            }
        } else {
            c.close();
        }

        return email;
    }

    /**
     * Gives the base class the table name that the inherited helpers work on.
     */
    @Override
    public String getName() {
        return TABLE_NAME;
    }

    /**
     * Always returns null; no table definition is built in this class.
     */
    @Override
    public String getTableStructure() {
        return null;
    }
}
