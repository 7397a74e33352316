/*
 * A Callable that opens the helper's writable database. TemplateManagers.initDatabase submits it
 * to its executor. openDatabase does the same work and can also be called directly, which opens
 * the database on the caller's thread.
 */
package com.renvivel.ycl.template;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

class OpenDatabaseCallable implements Callable<SQLiteDatabase> {
    final DatabaseOpenHelper helper;

    OpenDatabaseCallable(DatabaseOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public SQLiteDatabase call() {
        return openDatabase();
    }

    public SQLiteDatabase openDatabase() {
        return helper.getWritableDatabase();
    }
}
