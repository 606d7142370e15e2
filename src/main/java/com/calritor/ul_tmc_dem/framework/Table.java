package com.calritor.ul_tmc_dem.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the table classes: row helpers on the database that EngineDatabase opened. A table whose
 * getTableStructure is not null is created from that statement when it is missing.
 */
public abstract class Table {

    public Table() {
        if (getTableStructure() != null && DatabaseUtils.queryNumEntries(db(), "sqlite_master",
                "type = 'table' AND name = ?", new String[]{getName()}) == 0) {
            db().execSQL(getTableStructure());
        }
    }

    /**
     * The database opened last, so a table made before the activity reopened it still works.
     */
    private SQLiteDatabase db() {
        return EngineDatabase.getDatabase();
    }

    public abstract String getName();

    public abstract String getTableStructure();

    public Cursor rawQuery(String sql, String[] args) {
        return db().rawQuery(sql, args);
    }

    public long insert(ContentValues cv) {
        return db().insert(getName(), null, cv);
    }

    public int update(ContentValues cv, String where) {
        return db().update(getName(), cv, where, null);
    }

    /**
     * Updates the rows that match where; when none does, inserts cv as a new row.
     */
    public void insertOrUpdate(ContentValues cv, String where) {
        if (update(cv, where) == 0) insert(cv);
    }

    /**
     * Removes every row of this table.
     */
    public void delete() {
        db().delete(getName(), null, null);
    }

    public void jinUpdate(String sql) {
        db().execSQL(sql);
    }
}
