package com.renvivel.ycl.template.pattern;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

public class PatternSourceDao extends DatabaseHolder {
    public static final String TABLE = "PatternSource";

    public void insert(PatternSourceValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }

    /**
     * Null when no pattern has this GUID.
     */
    public PatternSourceValues get(String guid) {
        Cursor cursor = readableDatabase.query(TABLE, PatternSourceValues.COLUMNS, "GUID=?", new String[] { guid }, null, null, null);
        try {
            return cursor.moveToFirst() ? new PatternSourceValues(cursor) : null;
        } finally {
            cursor.close();
        }
    }
}
