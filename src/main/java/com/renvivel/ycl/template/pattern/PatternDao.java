package com.renvivel.ycl.template.pattern;

import com.renvivel.ycl.template.DatabaseHolder;
import com.renvivel.ycl.template.database.PatternValues;

/**
 * The palettes each pattern may be drawn with.
 */
public class PatternDao extends DatabaseHolder {
    public static final String TABLE = "PatternPalette";

    public void insert(PatternValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }
}
