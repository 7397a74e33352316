/*
 * Gathers a preset's fields by chained setters around a fixed GUID and turns them into an
 * ItemValues in build. The row itself is written through ItemValues, not by this class. Unset
 * fields stay null, 0 or false, and each setter replaces any earlier value.
 */
package com.renvivel.ycl.template.preset;

import com.renvivel.ycl.template.item.ItemValues;

public class PresetBuilder {
    private final String guid;
    private float version;
    private String name;
    private String description;
    private String thumbnail;
    private String previewImage;
    private String sourceType;
    private String supportMode;
    private boolean downloaded;
    private String extra;

    public PresetBuilder(String guid) {
        this.guid = guid;
    }

    public PresetBuilder version(float version) {
        this.version = version;
        return this;
    }

    public PresetBuilder name(String name) {
        this.name = name;
        return this;
    }

    public PresetBuilder description(String description) {
        this.description = description;
        return this;
    }

    public PresetBuilder thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public PresetBuilder previewImage(String previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PresetBuilder sourceType(String sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public PresetBuilder supportMode(String supportMode) {
        this.supportMode = supportMode;
        return this;
    }

    public PresetBuilder downloaded(boolean downloaded) {
        this.downloaded = downloaded;
        return this;
    }

    public PresetBuilder extra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Fields are passed positionally in the order ItemValues' constructor takes them. Swapping two
     * of the String arguments still compiles but stores values in the wrong columns.
     */
    public ItemValues build() {
        return new ItemValues(guid, version, name, description, thumbnail, previewImage, sourceType, supportMode, downloaded, extra);
    }
}
