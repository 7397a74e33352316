/*
 * A single migration step that a caller runs against an open database.
 */
package com.renvivel.ycl.template;

import android.database.sqlite.SQLiteDatabase;

interface DatabaseMigration {
    void migrate(SQLiteDatabase database);
}
