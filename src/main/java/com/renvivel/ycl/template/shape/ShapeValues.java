package com.renvivel.ycl.template.shape;

import android.content.ContentValues;

import com.renvivel.ycl.template.TemplateColumns;

/**
 * The category of a look: the look's GUID, its look type and the category name, in the columns
 * of TemplateColumns.
 */
public class ShapeValues {
    private final String[] values;

    public ShapeValues(String guid, String lookType, String categoryName, String ext2, String ext3, String ext4, String ext5) {
        values = new String[] { guid, lookType, categoryName, ext2, ext3, ext4, ext5 };
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        String[] columns = TemplateColumns.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
            contentValues.put(columns[i], values[i]);
        }
        return contentValues;
    }
}
