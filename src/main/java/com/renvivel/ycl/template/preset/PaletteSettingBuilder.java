/*
 * Builds a PaletteSetting with chained setters. An unset GUID stays null and an unset version
 * stays 0, and each build makes a new object.
 */
package com.renvivel.ycl.template.preset;

public class PaletteSettingBuilder {
    private String paletteGuid;
    private float version;

    public PaletteSettingBuilder paletteGuid(String paletteGuid) {
        this.paletteGuid = paletteGuid;
        return this;
    }

    public PaletteSettingBuilder version(float version) {
        this.version = version;
        return this;
    }

    public PaletteSetting build() {
        return new PaletteSetting(paletteGuid, version);
    }
}
