/*
 * Names the SQLite database file and schema version 5, and passes both to the inherited engine
 * constructor.
 */
package com.calritor.ul_tmc_dem.database;

import com.calritor.ul_tmc_dem.framework.EngineDatabase;

public class AppDb extends EngineDatabase {

    public static final String DB_NAME = "tmcdemdb.sqlite";

    public static final int DB_VERSION = 5;


    public AppDb()
    {
        super(DB_NAME, DB_VERSION, true);
    }
}
