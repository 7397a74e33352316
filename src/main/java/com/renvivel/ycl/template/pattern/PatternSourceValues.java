/*
 * Carries one PatternSource row. It is constructed from parsed values for PatternSourceDao.insert,
 * or from a cursor when PatternSourceDao.get reads a row back. The fields are final, and only the
 * GUID, type, pattern info and thumbnail have getters; the other values only travel into
 * toContentValues.
 */
package com.renvivel.ycl.template.pattern;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One pattern of a template section (eye shadow, eyebrow ...): its masks are stored apart, keyed
 * by the pattern's GUID.
 */
public class PatternSourceValues {
    /**
     * The cursor constructor reads by index, so this order must match it: index 6 (Version) is
     * read as a float, index 7 (IsDownload) as an int, and the rest as strings.
     */
    public static final String[] COLUMNS = { "GUID", "Type", "Name", "Thumbnail", "Source", "SupportMode", "Version", "IsDownload", "Ext", "PatternInfo",
            "DefaultColor" };

    private final String guid;
    private final String type;
    private final String name;
    private final String thumbnail;
    private final String source;
    private final String supportMode;
    private final float version;
    /**
     * Written as 1 or 0 in the IsDownload column.
     */
    private final boolean isDownload;
    private final String ext;
    private final String patternInfo;
    private final String defaultColor;

    public PatternSourceValues(String guid, String type, String name, String thumbnail, String source, String supportMode, float version, boolean isDownload,
            String ext, String patternInfo, String defaultColor) {
        this.guid = guid;
        this.type = type;
        this.name = name;
        this.thumbnail = thumbnail;
        this.source = source;
        this.supportMode = supportMode;
        this.version = version;
        this.isDownload = isDownload;
        this.ext = ext;
        this.patternInfo = patternInfo;
        this.defaultColor = defaultColor;
    }

    /**
     * Any nonzero IsDownload counts as true, so the 1 and 0 written by toContentValues read back
     * as true and false.
     */
    PatternSourceValues(Cursor cursor) {
        this(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getFloat(6),
                cursor.getInt(7) != 0, cursor.getString(8), cursor.getString(9), cursor.getString(10));
    }

    public String getGuid() {
        return guid;
    }

    public String getType() {
        return type;
    }

    public String getPatternInfo() {
        return patternInfo;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("GUID", guid);
        contentValues.put("Type", type);
        contentValues.put("Name", name);
        contentValues.put("Thumbnail", thumbnail);
        contentValues.put("Source", source);
        contentValues.put("SupportMode", supportMode);
        // Stored as a float, which the cursor constructor reads back with getFloat at index 6.
        contentValues.put("Version", version);
        contentValues.put("IsDownload", isDownload ? 1 : 0);
        contentValues.put("Ext", ext);
        contentValues.put("PatternInfo", patternInfo);
        contentValues.put("DefaultColor", defaultColor);
        return contentValues;
    }
}
