/*
 * Writes pattern rows to the PatternSource table and reads them back, either as one full row by
 * GUID or as the list of GUIDs for a type and source. Each read opens a cursor on the inherited
 * readable database and closes it in a finally block, so the cursor is released even when building
 * a row throws.
 */
package com.renvivel.ycl.template.pattern;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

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
            // If several rows share the GUID, only the first one the query returns is used.
            return cursor.moveToFirst() ? new PatternSourceValues(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The GUIDs of the patterns of one type and source, each once, in the order they were stored.
     */
    public List<String> listIds(String type, String source) {
        List<String> ids = new ArrayList<>();
        // The leading true makes the query DISTINCT on GUID, and ordering by rowid follows
        // insertion order. The trailing null means no row limit.
        Cursor cursor = readableDatabase.query(true, TABLE, new String[] { "GUID" }, "Type=? AND Source=?", new String[] { type, source }, null, null, "rowid",
                null);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
