package com.renvivel.ycl.template.layer;

import android.database.Cursor;

import com.renvivel.ycl.template.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern masks go in TABLE, tattoo masks in OVERLAY_TABLE; both have the same columns.
 */
public class LayerDao extends DatabaseHolder {
    public static final String TABLE = "Mask";
    public static final String OVERLAY_TABLE = "TattooMask";

    public void insert(LayerValues values) {
        writableDatabase.insert(TABLE, null, values.toContentValues());
    }

    public void insertOverlay(LayerValues values) {
        writableDatabase.insert(OVERLAY_TABLE, null, values.toContentValues());
    }

    /**
     * The masks of one pattern in their index order.
     */
    public List<LayerValues> listByPattern(String patternGuid) {
        List<LayerValues> layers = new ArrayList<>();
        Cursor cursor = readableDatabase.query(TABLE, LayerValues.COLUMNS, "PatternGUID=?", new String[] { patternGuid }, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                layers.add(new LayerValues(cursor));
            }
        } finally {
            cursor.close();
        }
        return layers;
    }
}
