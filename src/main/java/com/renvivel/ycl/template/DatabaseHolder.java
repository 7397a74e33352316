/*
 * Gives subclasses a readable and a writable database handle, both taken from the one shared open
 * helper when the object is constructed.
 */
package com.renvivel.ycl.template;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseHolder {
    protected final SQLiteDatabase readableDatabase;
    protected final SQLiteDatabase writableDatabase;

    public DatabaseHolder() {
        // The helper is created on first use and then shared, so every holder opens handles from
        // the same helper.
        DatabaseOpenHelper openHelper = TemplateManagers.getOpenHelper();
        readableDatabase = openHelper.getReadableDatabase();
        writableDatabase = openHelper.getWritableDatabase();
    }
}
