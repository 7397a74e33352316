/*
 * Inserts drawing-style rows (StyleValues) into the Style table through the inherited writable
 * database.
 */
package com.renvivel.ycl.template.style;

import com.renvivel.ycl.template.DatabaseHolder;

public class StyleDao extends DatabaseHolder {
    public static final String TABLE = "Style";

    public void insert(StyleValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }
}
