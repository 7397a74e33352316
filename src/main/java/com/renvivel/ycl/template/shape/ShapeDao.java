/*
 * Inserts look-category rows (ShapeValues) into the LookCategory table through the inherited
 * writable database.
 */
package com.renvivel.ycl.template.shape;

import com.renvivel.ycl.template.DatabaseHolder;

public class ShapeDao extends DatabaseHolder {
    public static final String TABLE = "LookCategory";

    public void insert(ShapeValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }
}
