/*
 * Reads and writes the rows of tbl_ads through the inherited query and insert helpers, mapping
 * each row to or from an AdsHandler with an id, url and name. insertAds adds a row only when no
 * row with the same id exists, and deleteAds clears the whole table. The read methods return
 * either full handler objects or string arrays of names or URLs, built by joining the values into
 * one string and splitting it again. Each method opens its own cursor and closes it before
 * returning.
 */
package com.calritor.ul_tmc_dem.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.calritor.ul_tmc_dem.framework.Table;
import com.calritor.ul_tmc_dem.handler.AdsHandler;

import java.util.ArrayList;

public class AdsTable extends Table {

    public static final String TABLE_NAME = "tbl_ads";

    public static final String ID 			    = "id";
    public static final String URL              = "url";
    public static final String NAME            = "name";

    public AdsTable()
    {

    }

    @Override
    public String getTableStructure() {
        // Returns null, so this class supplies no CREATE statement of its own.
        return null;
    }

    @Override
    public String  getName() {
        return TABLE_NAME;
    }


    /**
     * Returns 1 when no row had this id and the values were passed to insert, and 0 when a row
     * with that id already exists, in which case nothing is written. For example, two calls with
     * id 7 return 1 and then 0.
     */
    public int insertAds(AdsHandler e)
    {
        int result = 1;
        String selectQuery = "SELECT * FROM tbl_ads WHERE id = ?";
        Cursor c = rawQuery(selectQuery, new String[]{String.valueOf(e.getId())});

        if(c.getCount()<=0)
        {
            ContentValues cv = new ContentValues();
            cv.put(ID, e.getId());
            cv.put(URL, e.getUrl());
            cv.put(NAME, e.getName());
            insert(cv);
            result = 1;
            c.close();
        }
        else
        {
            result = 0;
            c.close();
        }

        return result;
    }

    public void deleteAds( )
    {
        // Passes an unconditional DELETE to jinUpdate, so every ad row goes, not just one.
        jinUpdate("DELETE FROM tbl_ads" );

    }



    /**
     * Builds one AdsHandler per row in cursor order; an empty table gives an empty list.
     */
    public ArrayList<AdsHandler> getAds()
    {
        String selectQuery = "SELECT * FROM tbl_ads";

        Cursor c = rawQuery(selectQuery, null);

        ArrayList<AdsHandler> array_ads_handler = new ArrayList<AdsHandler>();
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {
                AdsHandler adsHandler = new AdsHandler();

                adsHandler.setId(c.getString(c.getColumnIndex(ID)));
                adsHandler.setUrl(c.getString(c.getColumnIndex(URL)));
                adsHandler.setName(c.getString(c.getColumnIndex(NAME)));

                array_ads_handler.add(adsHandler);

                c.moveToNext();
            }
        }



        c.close();
        return array_ads_handler;

    }

    /**
     * Joins every name with the separator and splits again, so the array follows row order. split
     * drops trailing empty strings, so the final separator adds no entry, but with no rows the
     * result is a one-element array holding an empty string. A name containing the separator
     * becomes several entries, and a null name becomes the text null.
     */
    public String[] getAdsNames()
    {
        String selectQuery = "SELECT * FROM tbl_ads";

        Cursor c = rawQuery(selectQuery, null);
        String names = "";
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {

                names += c.getString(c.getColumnIndex(NAME)) + "--jinde--";

                c.moveToNext();
            }
        }



        c.close();
        return names.split("--jinde--");

    }

    /**
     * Uses the same join-and-split approach with & as the separator, so a URL that contains & is
     * split into pieces at each &.
     */
    public String[] getAdsURI()
    {
        String selectQuery = "SELECT * FROM tbl_ads";

        Cursor c = rawQuery(selectQuery, null);
        String uris = "";
        if (c != null && c.moveToFirst()) {
            while (!c.isAfterLast()) {

                uris += c.getString(c.getColumnIndex(URL)) + "&";

                c.moveToNext();
            }
        }



        c.close();
        return uris.split("&");

    }



    /**
     * Counts rows by running a full SELECT and reading the size of its cursor.
     */
    public int getCount()
    {
        String selectQuery = "SELECT * FROM tbl_ads";
        Cursor c = rawQuery(selectQuery, null);
        int icnt = 0;
        if (c != null) {
            icnt = c.getCount();
            c.close();
        }
        else {
            c.close();
        }

        return icnt;

    }
}
