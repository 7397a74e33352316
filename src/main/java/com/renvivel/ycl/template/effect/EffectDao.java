/*
 * Stores effect rows in the Effect table and reads back every effect of one look by the look's
 * GUID, turning each row into EffectValues.
 */
package com.renvivel.ycl.template.effect;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

public class EffectDao extends DatabaseHolder {
    public static final String TABLE = "Effect";

    public void insert(EffectValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }

    /**
     * The effects of one look in their order within it.
     */
    public List<EffectValues> listByPreset(String presetGuid) {
        List<EffectValues> effects = new ArrayList<>();
        // Sorting by rowid gives storage order; the EffectIndex column plays no part in the
        // ordering here.
        Cursor cursor = readableDatabase.query(TABLE, EffectValues.COLUMNS, "PresetGUID=?", new String[] { presetGuid }, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                effects.add(new EffectValues(cursor));
            }
        } finally {
            cursor.close();
        }
        return effects;
    }
}
