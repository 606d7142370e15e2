/*
 * Stores profile rows in tbl_profile and maps them to and from the Profile model: names, email,
 * mobile and PRC numbers, designation and status. insertProfile passes the values straight to
 * insert, while updateProfile uses the inherited insertOrUpdate keyed on the PRC number.
 * deleteProfile calls the inherited delete, and getProfile reads the table into a single Profile.
 * The id column is neither written nor read here.
 */
package com.calritor.ul_tmc_dem.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.model.Profile;

public class ProfileTable extends Table {

    public static final String TABLE_NAME = "tbl_profile";

    public static final String ID 			    = "id";
    public static final String FIRST_NAME	    = "first_name";
    public static final String MIDDLE_INITIAL   = "middle_initial";
    public static final String LAST_NAME        = "last_name";
    public static final String EMAIL            = "email";
    public static final String MOBILE_NUMBER       = "mobile_number";
    public static final String PRC_NUMBER       = "prc_number";
    public static final String DESIGNATION       = "designation";
    public static final String STATUS       = "status";

    public ProfileTable()
    {

    }

    @Override
    public String getTableStructure() {
        return null;
    }

    @Override
    public String  getName() {
        return TABLE_NAME;
    }


    /**
     * No existing row is checked first, so each call passes a new set of values to insert, even
     * for a PRC number that is already stored.
     */
    public void insertProfile(Profile e)
    {
        ContentValues cv = new ContentValues();
        cv.put(FIRST_NAME, e.getFn());
        cv.put(MIDDLE_INITIAL, e.getMi());
        cv.put(LAST_NAME, e.getLn());
        cv.put(EMAIL, e.getEmail());
        cv.put(MOBILE_NUMBER, e.getPhone());
        cv.put(PRC_NUMBER, e.getPrc());
        cv.put(DESIGNATION, e.getDesignation());
        cv.put(STATUS, e.getStatus());
        insert(cv);
    }

    /**
     * Uses the same eight columns as insertProfile, but selects the target by PRC number, so the
     * PRC number acts as the profile's key.
     */
    public void updateProfile(Profile e)
    {
        ContentValues cv = new ContentValues();
        cv.put(FIRST_NAME, e.getFn());
        cv.put(MIDDLE_INITIAL, e.getMi());
        cv.put(LAST_NAME, e.getLn());
        cv.put(EMAIL, e.getEmail());
        cv.put(MOBILE_NUMBER, e.getPhone());
        cv.put(PRC_NUMBER, e.getPrc());
        cv.put(DESIGNATION, e.getDesignation());
        cv.put(STATUS, e.getStatus());

        // The PRC number is quoted and escaped by sqlEscapeString, so AB'1 becomes the literal
        // 'AB''1'. A null PRC number becomes the text null through String.valueOf, giving
        // prc_number ='null'.
        insertOrUpdate(cv, PRC_NUMBER +" =" + DatabaseUtils.sqlEscapeString(String.valueOf(e.getPrc())));
    }

    public void deleteProfile(Profile e)
    {
        // Calls the inherited delete with no condition taken from e.
        delete();
    }

    /**
     * Walks every row but fills the same Profile each time, so the last row read wins. With no
     * rows, the returned Profile is a freshly constructed one with no fields set here.
     */
    public Profile getProfile()
    {
        String selectQuery = "SELECT * FROM "+TABLE_NAME;

        Cursor c = rawQuery(selectQuery, null);

        Profile profileHandler = new Profile();
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {


                profileHandler.setFn(c.getString(c.getColumnIndex(FIRST_NAME)));
                profileHandler.setMi(c.getString(c.getColumnIndex(MIDDLE_INITIAL)));
                profileHandler.setLn(c.getString(c.getColumnIndex(LAST_NAME)));
                profileHandler.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                profileHandler.setPhone(c.getString(c.getColumnIndex(MOBILE_NUMBER)));
                profileHandler.setPrc(c.getString(c.getColumnIndex(PRC_NUMBER)));
                profileHandler.setDesignation(c.getString(c.getColumnIndex(DESIGNATION)));
                profileHandler.setStatus(c.getString(c.getColumnIndex(STATUS)));

                c.moveToNext();
            }
     }



        c.close();


        return profileHandler;
    }
}
