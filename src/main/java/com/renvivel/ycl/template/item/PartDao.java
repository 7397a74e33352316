/*
 * Stores palette-to-style rows (PartValues) in the PaletteStyle table through the inherited
 * writable database.
 */
package com.renvivel.ycl.template.item;

import com.renvivel.ycl.template.DatabaseHolder;

public class PartDao extends DatabaseHolder {
    public static final String TABLE = "PaletteStyle";

    public void insert(PartValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }
}
