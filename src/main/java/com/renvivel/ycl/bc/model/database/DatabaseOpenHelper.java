package com.renvivel.ycl.bc.model.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the cache database, making its CACHE table on first use. A new version drops the cached
 * rows, since they can be fetched again.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "bc_cache.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL(Contract.CACHE.createTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + Contract.CACHE.TABLE_NAME);
        onCreate(db);
    }
}
