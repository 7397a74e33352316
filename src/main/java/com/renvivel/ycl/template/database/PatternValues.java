/*
 * Holds one pattern row's seven column values, fixed at construction, and turns them into Android
 * ContentValues keyed by database column names, the map form Android's database APIs accept.
 */
package com.renvivel.ycl.template.database;

import android.content.ContentValues;

public class PatternValues {

    private final String patternGuid;
    private final String paletteGuid;
    private final String source;
    private final int colorCount;
    private final String colorIntensities;
    private final String radius;
    private final String hiddenIntensity;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public PatternValues(final String patternGuid, final String paletteGuid, final String source, final int colorCount, final String colorIntensities, final String radius, final String hiddenIntensity) {
        this.patternGuid = patternGuid;
        this.paletteGuid = paletteGuid;
        this.source = source;
        this.colorCount = colorCount;
        this.colorIntensities = colorIntensities;
        this.radius = radius;
        this.hiddenIntensity = hiddenIntensity;
    }

    /**
     * Builds a fresh map on each call, so callers can change the result without affecting this
     * object or other results.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("PatternGUID", patternGuid);
        contentValues.put("PaletteGUID", paletteGuid);
        contentValues.put("Source", source);
        // The only integer column; the other six keys hold strings.
        contentValues.put("ColorCount", colorCount);
        contentValues.put("ColorIntensities", colorIntensities);
        contentValues.put("Radius", radius);
        contentValues.put("HiddenIntensity", hiddenIntensity);
        return contentValues;
    }
}
