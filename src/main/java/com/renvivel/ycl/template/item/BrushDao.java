/*
 * Stores palette rows in the Palette table as BrushValues and looks one up by GUID.
 */
package com.renvivel.ycl.template.item;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

public class BrushDao extends DatabaseHolder {
    public static final String TABLE = "Palette";

    public void insert(BrushValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }

    /**
     * Null when no palette has this GUID.
     */
    public BrushValues get(String guid) {
        // The query has no ORDER BY, so when several rows share a GUID, which one moveToFirst
        // lands on is not fixed.
        Cursor cursor = readableDatabase.query(TABLE, BrushValues.COLUMNS, "GUID=?", new String[] { guid }, null, null, null);
        try {
            return cursor.moveToFirst() ? new BrushValues(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean contains(String guid) {
        return get(guid) != null;
    }
}
