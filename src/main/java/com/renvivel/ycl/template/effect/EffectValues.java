/*
 * Holds one row of the Effect table as ten strings. EffectDao reads it from a cursor, or callers
 * build it for insertion, and toContentValues writes it back. A row ties a look (PresetGUID) to a
 * pattern and a colour set, and that set's entries are the Color rows ColorDao.listBySetId returns
 * for getColorSetId. The cursor constructor reads by position, so it relies on the order of
 * COLUMNS.
 */
package com.renvivel.ycl.template.effect;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One effect of a look: the pattern and colour set it draws with, its intensity setting and
 * palette setting (JSON objects) and its place in the look.
 */
public class EffectValues {
    /**
     * EffectDao uses this as the projection, so these positions must match the indices in the
     * cursor constructor: index 4 is ColorSetID and index 8 is PaletteSetting.
     */
    public static final String[] COLUMNS = { "EffectID", "PresetGUID", "PatternGUID", "EffectType", "ColorSetID", "ColorCount", "Intensity", "EffectIndex",
            "PaletteSetting", "StyleGUID" };

    private final String effectId;
    private final String presetGuid;
    private final String patternGuid;
    private final String effectType;
    private final String colorSetId;
    private final String colorCount;
    private final String intensity;
    private final String effectIndex;
    private final String paletteSetting;
    private final String styleGuid;

    public EffectValues(String effectId, String presetGuid, String patternGuid, String effectType, String colorSetId, String colorCount, String intensity,
            String effectIndex, String paletteSetting, String styleGuid) {
        this.effectId = effectId;
        this.presetGuid = presetGuid;
        this.patternGuid = patternGuid;
        this.effectType = effectType;
        this.colorSetId = colorSetId;
        this.colorCount = colorCount;
        this.intensity = intensity;
        this.effectIndex = effectIndex;
        this.paletteSetting = paletteSetting;
        this.styleGuid = styleGuid;
    }

    /**
     * Every column is read as text, so numeric-looking fields such as ColorCount and EffectIndex
     * stay strings until a caller converts them.
     */
    EffectValues(Cursor cursor) {
        this(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                cursor.getString(7), cursor.getString(8), cursor.getString(9));
    }

    public String getPatternGuid() {
        return patternGuid;
    }

    public String getEffectType() {
        return effectType;
    }

    public String getColorSetId() {
        return colorSetId;
    }

    public String getIntensity() {
        return intensity;
    }

    public String getPaletteSetting() {
        return paletteSetting;
    }

    /**
     * Puts all ten fields, so an inserted row can be read back whole by EffectDao.listByPreset.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("EffectID", effectId);
        contentValues.put("PresetGUID", presetGuid);
        contentValues.put("PatternGUID", patternGuid);
        contentValues.put("EffectType", effectType);
        contentValues.put("ColorSetID", colorSetId);
        contentValues.put("ColorCount", colorCount);
        contentValues.put("Intensity", intensity);
        contentValues.put("EffectIndex", effectIndex);
        contentValues.put("PaletteSetting", paletteSetting);
        contentValues.put("StyleGUID", styleGuid);
        return contentValues;
    }
}
