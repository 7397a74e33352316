/*
 * Carries one mask row between the Mask or TattooMask tables and the rest of the code. It is built
 * from parsed values and written through toContentValues, or read back through the cursor
 * constructor, which LayerDao uses when listing a pattern's masks. All six values are kept as
 * strings, including the index and color set id.
 */
package com.renvivel.ycl.template.layer;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One mask image of a pattern (a layer) or of a tattoo (an overlay); maskInfo is a JSON object of
 * its anchor points and options.
 */
public class LayerValues {
    /**
     * The cursor constructor reads by position, so any query feeding it must select exactly these
     * columns in this order.
     */
    public static final String[] COLUMNS = { "PatternGUID", "MaskIndex", "Src", "MaskInfo", "Thumbnail", "ColorSetID" };

    private final String patternGuid;
    private final String maskIndex;
    private final String src;
    private final String maskInfo;
    private final String thumbnail;
    private final String colorSetId;

    public LayerValues(String patternGuid, String maskIndex, String src, String maskInfo, String thumbnail, String colorSetId) {
        this.patternGuid = patternGuid;
        this.maskIndex = maskIndex;
        this.src = src;
        this.maskInfo = maskInfo;
        this.thumbnail = thumbnail;
        this.colorSetId = colorSetId;
    }

    /**
     * Reads the cursor's current row, which must be positioned on a row and come from a query that
     * used COLUMNS.
     */
    LayerValues(Cursor cursor) {
        this(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
    }

    public String getSrc() {
        return src;
    }

    public String getMaskInfo() {
        return maskInfo;
    }

    /**
     * The keys match COLUMNS, so a row written here and read back through the cursor constructor
     * gives the same six values.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("PatternGUID", patternGuid);
        contentValues.put("MaskIndex", maskIndex);
        contentValues.put("Src", src);
        contentValues.put("MaskInfo", maskInfo);
        contentValues.put("Thumbnail", thumbnail);
        contentValues.put("ColorSetID", colorSetId);
        return contentValues;
    }
}
