/*
 * Collects the fields of one effect in chained calls and hands them to EffectValues in build. The
 * four constructor values are fixed. Palette, intensity, index, palette setting and style are
 * optional and stay null until set, and a later call to the same setter replaces the earlier
 * value.
 */
package com.renvivel.ycl.template.preset;

import com.renvivel.ycl.template.effect.EffectValues;

public class EffectBuilder {
    private final String effectId;
    private final String presetGuid;
    private final String patternGuid;
    private final String effectType;
    private String colorSetId;
    private String colorCount;
    private String intensity;
    private String effectIndex;
    private String paletteSetting;
    private String styleGuid;

    public EffectBuilder(String effectId, String presetGuid, String patternGuid, String effectType) {
        this.effectId = effectId;
        this.presetGuid = presetGuid;
        this.patternGuid = patternGuid;
        this.effectType = effectType;
    }

    /**
     * Sets the color set and its count together, so one cannot be changed without the other.
     */
    public EffectBuilder palette(String colorSetId, String colorCount) {
        this.colorSetId = colorSetId;
        this.colorCount = colorCount;
        return this;
    }

    public EffectBuilder intensity(String intensity) {
        this.intensity = intensity;
        return this;
    }

    public EffectBuilder index(String effectIndex) {
        this.effectIndex = effectIndex;
        return this;
    }

    public EffectBuilder paletteSetting(String paletteSetting) {
        this.paletteSetting = paletteSetting;
        return this;
    }

    public EffectBuilder style(String styleGuid) {
        this.styleGuid = styleGuid;
        return this;
    }

    /**
     * Creates a new EffectValues from the current fields on each call, passing unset optional
     * fields as null. The builder is not cleared, so it can be built again.
     */
    public EffectValues build() {
        return new EffectValues(effectId, presetGuid, patternGuid, effectType, colorSetId, colorCount, intensity, effectIndex, paletteSetting, styleGuid);
    }
}
