/*
 * Holds one row of the Palette table with typed fields. BrushDao.get builds it from a cursor, or
 * callers build it for insertion, and toContentValues turns it back into column values. Its
 * colours live in the Color table under getColorSetId, which ColorDao.listBySetId reads. The
 * cursor constructor reads by position, so the order of COLUMNS and the getter indices must stay
 * in step.
 */
package com.renvivel.ycl.template.item;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A palette: a named colour set of one section, in the order the template lists it.
 */
public class BrushValues {
    /**
     * BrushDao queries with this as the projection, so it fixes which index each get call in the
     * cursor constructor reads, for example 6 for Version and 8 for IsDownload.
     */
    public static final String[] COLUMNS = { "GUID", "ColorSetID", "ColorCount", "Name", "Thumbnail", "Source", "Version", "SortOrder", "IsDownload", "Ext",
            "Type", "Ext1", "Ext2" };

    private final String guid;
    private final String colorSetId;
    private final int colorCount;
    private final String name;
    private final String thumbnail;
    private final String source;
    private final float version;
    private final int sortOrder;
    private final boolean isDownload;
    private final String ext;
    private final String type;
    private final String ext1;
    private final String ext2;

    public BrushValues(String guid, String colorSetId, int colorCount, String name, String thumbnail, String source, float version, int sortOrder,
            boolean isDownload, String ext, String type, String ext1, String ext2) {
        this.guid = guid;
        this.colorSetId = colorSetId;
        this.colorCount = colorCount;
        this.name = name;
        this.thumbnail = thumbnail;
        this.source = source;
        this.version = version;
        this.sortOrder = sortOrder;
        this.isDownload = isDownload;
        this.ext = ext;
        this.type = type;
        this.ext1 = ext1;
        this.ext2 = ext2;
    }

    /**
     * IsDownload is stored as an integer, and any non-zero value reads as true, so a stored 1 or 2
     * both give true.
     */
    BrushValues(Cursor cursor) {
        this(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getFloat(6),
                cursor.getInt(7), cursor.getInt(8) != 0, cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
    }

    public String getGuid() {
        return guid;
    }

    public String getColorSetId() {
        return colorSetId;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("GUID", guid);
        contentValues.put("ColorSetID", colorSetId);
        contentValues.put("ColorCount", colorCount);
        contentValues.put("Name", name);
        contentValues.put("Thumbnail", thumbnail);
        contentValues.put("Source", source);
        contentValues.put("Version", version);
        contentValues.put("SortOrder", sortOrder);
        // The boolean is written as 1 or 0 so that the cursor constructor's getInt(8) != 0 reads
        // it back unchanged.
        contentValues.put("IsDownload", isDownload ? 1 : 0);
        contentValues.put("Ext", ext);
        contentValues.put("Type", type);
        contentValues.put("Ext1", ext1);
        contentValues.put("Ext2", ext2);
        return contentValues;
    }
}
