/*
 * Holds one Style row with every value kept as a string, including the inner ratio and feather
 * strength, and turns it into the ContentValues that StyleDao inserts.
 */
package com.renvivel.ycl.template.style;

import android.content.ContentValues;

/**
 * A drawing style: inner ratio and feather strength, as the template writes them.
 */
public class StyleValues {
    private final String guid;
    private final String name;
    /**
     * Kept as text, unlike the int fields of PartValues, so the value is stored exactly as the
     * caller passes it.
     */
    private final String innerRatio;
    private final String featherStrength;
    private final String ext1;
    private final String ext2;
    private final String ext3;

    public StyleValues(String guid, String name, String innerRatio, String featherStrength, String ext1, String ext2, String ext3) {
        this.guid = guid;
        this.name = name;
        this.innerRatio = innerRatio;
        this.featherStrength = featherStrength;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    /**
     * The keys are the Style table's column names. Each call builds a new row, and a null field is
     * stored as NULL.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("GUID", guid);
        contentValues.put("Name", name);
        contentValues.put("InnerRatio", innerRatio);
        contentValues.put("FeatherStrength", featherStrength);
        contentValues.put("Ext1", ext1);
        contentValues.put("Ext2", ext2);
        contentValues.put("Ext3", ext3);
        return contentValues;
    }
}
