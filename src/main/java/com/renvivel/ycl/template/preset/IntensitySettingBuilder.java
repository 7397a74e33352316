/*
 * Builds an IntensitySetting with chained setters. Any value never set stays 0, and each build
 * makes a new object from the current values without clearing them.
 */
package com.renvivel.ycl.template.preset;

public class IntensitySettingBuilder {
    private int intensity;
    private int hiddenIntensity;
    private int radius;

    public IntensitySettingBuilder intensity(int intensity) {
        this.intensity = intensity;
        return this;
    }

    public IntensitySettingBuilder hiddenIntensity(int hiddenIntensity) {
        this.hiddenIntensity = hiddenIntensity;
        return this;
    }

    public IntensitySettingBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IntensitySetting build() {
        return new IntensitySetting(intensity, hiddenIntensity, radius);
    }
}
