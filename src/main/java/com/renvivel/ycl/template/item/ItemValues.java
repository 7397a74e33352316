/*
 * Holds one row of the Preset table with typed fields. ItemDao reads it from a cursor, or callers
 * build it for insertion, and toContentValues writes it back. Source and SupportMode hold enum
 * names: UIDataType.getTemplateKeys fetches looks by SourceType name through ItemDao.listBySources
 * and keeps those whose SupportMode equals a requested SupportMode name exactly, case included.
 */
package com.renvivel.ycl.template.item;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A look (preset) of a template; its effects are stored apart, keyed by the look's GUID.
 */
public class ItemValues {
    /**
     * ItemDao uses this as the projection, so the cursor constructor's indices follow it: 1 is
     * Version, 7 is SupportMode and 8 is IsDownload.
     */
    public static final String[] COLUMNS = { "GUID", "Version", "Name", "Description", "Thumbnail", "PreviewImage", "Source", "SupportMode", "IsDownload",
            "Extra" };

    private final String guid;
    private final float version;
    private final String name;
    private final String description;
    private final String thumbnail;
    private final String previewImage;
    private final String source;
    private final String supportMode;
    private final boolean isDownload;
    private final String extra;

    public ItemValues(String guid, float version, String name, String description, String thumbnail, String previewImage, String source, String supportMode,
            boolean isDownload, String extra) {
        this.guid = guid;
        this.version = version;
        this.name = name;
        this.description = description;
        this.thumbnail = thumbnail;
        this.previewImage = previewImage;
        this.source = source;
        this.supportMode = supportMode;
        this.isDownload = isDownload;
        this.extra = extra;
    }

    /**
     * Version is read as a float and IsDownload as an integer, where any non-zero value gives
     * true.
     */
    ItemValues(Cursor cursor) {
        this(cursor.getString(0), cursor.getFloat(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                cursor.getString(7), cursor.getInt(8) != 0, cursor.getString(9));
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public float getVersion() {
        return version;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getSource() {
        return source;
    }

    public String getSupportMode() {
        return supportMode;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("GUID", guid);
        // Version goes in as a float, matching the getFloat(1) read in the cursor constructor.
        contentValues.put("Version", version);
        contentValues.put("Name", name);
        contentValues.put("Description", description);
        contentValues.put("Thumbnail", thumbnail);
        contentValues.put("PreviewImage", previewImage);
        contentValues.put("Source", source);
        contentValues.put("SupportMode", supportMode);
        // Writes the boolean as 1 or 0 so that the cursor constructor's getInt(8) != 0 restores
        // it.
        contentValues.put("IsDownload", isDownload ? 1 : 0);
        contentValues.put("Extra", extra);
        return contentValues;
    }
}
