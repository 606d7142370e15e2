/*
 * Maps tbl_speakers rows to and from the Speakers model, with name, specialty, picture and
 * details, plus an integer id when reading. insertProfile passes values straight to insert,
 * updateProfile uses insertOrUpdate keyed on id, and deleteProfile calls the inherited delete.
 * getOrganizers reads every row into a list.
 */
package com.calritor.ul_tmc_dem.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.model.Speakers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SpeakersTable extends Table {

    private static final String TABLE_NAME = "tbl_speakers";

    private static final String ID 			    = "id";
    private static final String NAME	    = "name";
    private static final String SPECIALTY   = "specialty";
    private static final String PICTURE        = "picture";
    private static final String DETAILS           = "details";


    public SpeakersTable()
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
     * The id is not among the written values, so any id e carries is left out of the insert.
     */
    public void insertProfile(Speakers e)
    {
        ContentValues cv = new ContentValues();
        cv.put(NAME, e.getName());
        cv.put(SPECIALTY, e.getSpecialty());
        cv.put(PICTURE, e.getPic());
        cv.put(DETAILS, e.getDetails());

        insert(cv);
    }

    public void updateProfile(Speakers e)
    {
        ContentValues cv = new ContentValues();
        cv.put(NAME, e.getName());
        cv.put(SPECIALTY, e.getSpecialty());
        cv.put(PICTURE, e.getPic());
        cv.put(DETAILS, e.getDetails());


        // The id is placed between single quotes as it stands, so id 4 gives the clause id ='4';
        // the id column itself is not among the values written.
        insertOrUpdate(cv, ID +" ='" + e.getId() + "'");
    }

    public void deleteProfile(Speakers e)
    {
        delete();
    }

    /**
     * Despite its name, returns every speaker row with no filter, in cursor order, reading each id
     * as an int rather than a string.
     */
    public List<Speakers> getOrganizers()
    {
        String selectQuery = "SELECT * FROM "+TABLE_NAME;

        Cursor c = rawQuery(selectQuery, null);

        List<Speakers> data = new ArrayList<Speakers>();
        if (c != null && c.moveToFirst()) {
            while (c.isAfterLast() == false) {

            Speakers speakers = new Speakers();

            speakers.setId(c.getInt(c.getColumnIndex(ID)));
            speakers.setName(c.getString(c.getColumnIndex(NAME)));
            speakers.setSpecialty(c.getString(c.getColumnIndex(SPECIALTY)));
            speakers.setPic(c.getString(c.getColumnIndex(PICTURE)));
            speakers.setDetails(c.getString(c.getColumnIndex(DETAILS)));

            data.add(speakers);
            c.moveToNext();
            }
     }

        // requireNonNull throws a NullPointerException if rawQuery returned null, instead of
        // calling close on a null reference.
        Objects.requireNonNull(c).close();
        return data;
    }


}
