/*
 * Holds one palette-and-style pairing's values and turns them into the ContentValues row that
 * PartDao inserts into PaletteStyle. The ContentValues keys become the table's column names. The
 * fields are final, so each pairing is fixed once it is built.
 */
package com.renvivel.ycl.template.item;

import android.content.ContentValues;

/**
 * A style a palette may be drawn with, and its inner ratio and feather strength out of max.
 */
public class PartValues {
    private final String paletteGuid;
    private final String styleGuid;
    private final int innerRatio;
    private final int featherStrength;
    private final int max;

    public PartValues(String paletteGuid, String styleGuid, int innerRatio, int featherStrength, int max) {
        this.paletteGuid = paletteGuid;
        this.styleGuid = styleGuid;
        this.innerRatio = innerRatio;
        this.featherStrength = featherStrength;
        this.max = max;
    }

    /**
     * Builds a new row on each call. The three int fields go in as integers, not text, and a null
     * GUID is stored as NULL.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("PaletteGUID", paletteGuid);
        contentValues.put("StyleGUID", styleGuid);
        contentValues.put("InnerRatio", innerRatio);
        contentValues.put("FeatherStrength", featherStrength);
        contentValues.put("Max", max);
        return contentValues;
    }
}
