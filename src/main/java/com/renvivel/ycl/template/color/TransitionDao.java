/*
 * Writes translation rows from TransitionValues into the Translation table; it has no read method.
 */
package com.renvivel.ycl.template.color;

import com.renvivel.ycl.template.DatabaseHolder;

public class TransitionDao extends DatabaseHolder {
    public static final String TABLE = "Translation";

    public void insert(TransitionValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }
}
