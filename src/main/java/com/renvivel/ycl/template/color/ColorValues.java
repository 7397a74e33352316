/*
 * Holds one row of the Color table as eight strings. ColorDao builds it from a cursor, or callers
 * build it for insertion, and toContentValues turns it back into column values for the insert. The
 * cursor constructor reads by position, so it relies on COLUMNS being the query's projection in
 * exactly this order.
 */
package com.renvivel.ycl.template.color;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One colour of a colour set (a palette's colours share the set ID); attributes is a JSON object
 * (shimmer, engine colour ...).
 */
public class ColorValues {
    /**
     * ColorDao passes this array as the projection, so index i of a row is COLUMNS[i]; reordering
     * it would shift every getString in the cursor constructor.
     */
    public static final String[] COLUMNS = { "SetID", "Type", "Color", "Intensity", "Source", "Attributes", "GUID", "Ext" };

    private final String setId;
    private final String type;
    private final String color;
    private final String intensity;
    private final String source;
    private final String attributes;
    private final String guid;
    private final String ext;

    public ColorValues(String setId, String type, String color, String intensity, String source, String attributes, String guid, String ext) {
        this.setId = setId;
        this.type = type;
        this.color = color;
        this.intensity = intensity;
        this.source = source;
        this.attributes = attributes;
        this.guid = guid;
        this.ext = ext;
    }

    /**
     * Package-private: it gives the right fields only for a cursor positioned on a row queried
     * with COLUMNS, and every value, intensity included, is read as text.
     */
    ColorValues(Cursor cursor) {
        this(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                cursor.getString(7));
    }

    public String getSetId() {
        return setId;
    }

    public String getColor() {
        return color;
    }

    public String getIntensity() {
        return intensity;
    }

    public String getAttributes() {
        return attributes;
    }

    public String getGuid() {
        return guid;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("SetID", setId);
        contentValues.put("Type", type);
        contentValues.put("Color", color);
        contentValues.put("Intensity", intensity);
        contentValues.put("Source", source);
        contentValues.put("Attributes", attributes);
        contentValues.put("GUID", guid);
        contentValues.put("Ext", ext);
        return contentValues;
    }
}
