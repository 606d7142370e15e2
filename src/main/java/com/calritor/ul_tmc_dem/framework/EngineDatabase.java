package com.calritor.ul_tmc_dem.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the app's database and keeps it where every Table finds it, so the tables are made with
 * no Context of their own. setContext must be called before the first construction.
 */
public abstract class EngineDatabase extends SQLiteOpenHelper {

    /**
     * The asset that holds the CREATE statements of the tables that supply none of their own.
     */
    private static final String SCHEMA = "schema.sql";

    private static Context context;
    private static EngineDatabase current;

    private final boolean useSchema;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * useSchema: true runs the shipped schema when the database is created.
     */
    public EngineDatabase(String name, int version, boolean useSchema) {
        super(context, name, null, version);
        this.useSchema = useSchema;
        if (current != null) current.close();
        current = this;
    }

    static SQLiteDatabase getDatabase() {
        return current.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (!useSchema) return;
        try (InputStream in = context.getAssets().open(SCHEMA)) {
            for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
        } catch (IOException e) {
            throw new IllegalStateException(SCHEMA, e);
        }
    }

    /**
     * The shipped schema is the first one, so there is nothing older to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
