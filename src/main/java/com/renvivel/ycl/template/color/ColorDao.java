/*
 * Stores colour rows in the Color table and reads them back as ColorValues, fetching all colours
 * that share one set ID.
 */
package com.renvivel.ycl.template.color;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

public class ColorDao extends DatabaseHolder {
    public static final String TABLE = "Color";

    public void insert(ColorValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }

    /**
     * The colours of one set in the order they were stored.
     */
    public List<ColorValues> listBySetId(String setId) {
        List<ColorValues> colors = new ArrayList<>();
        // Sorting by rowid keeps the storage order, since SQL gives no order without an ORDER BY.
        Cursor cursor = readableDatabase.query(TABLE, ColorValues.COLUMNS, "SetID=?", new String[] { setId }, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                colors.add(new ColorValues(cursor));
            }
        } finally {
            cursor.close();
        }
        return colors;
    }
}
