/*
 * Holds one beauty look: its mode, name, template items, masks, intensity settings, GUID and style
 * settings. Only code in this package can build one, and the fields are set once. getStyleName and
 * getIntensity read from the two config objects, so those objects must be non-null for these calls
 * to work.
 */
package com.renvivel.ycl.template;

import com.renvivel.ycl.template.item.IntensityConfig;
import com.renvivel.ycl.template.item.StyleIntensityConfig;

import java.util.List;

public class BeautyLook {
    final String name;
    final List<TemplateItem> items;
    final List<UIDataType.Mask> masks;
    final IntensityConfig intensityConfig;
    private final BeautyMode beautyMode;
    private final String guid;
    private final StyleIntensityConfig styleConfig;

    BeautyLook(BeautyMode beautyMode, String name, List<TemplateItem> items, List<UIDataType.Mask> masks, IntensityConfig intensityConfig, String guid, StyleIntensityConfig styleConfig) {
        this.beautyMode = beautyMode;
        this.name = name;
        this.items = items;
        this.masks = masks;
        this.intensityConfig = intensityConfig;
        this.guid = guid;
        this.styleConfig = styleConfig;
    }

    public BeautyMode getBeautyMode() {
        return beautyMode;
    }

    public String getName() {
        return name;
    }

    public String getStyleName() {
        return styleConfig.getName();
    }

    /**
     * Returns the list reference it was given, so changes made through it are seen by every holder
     * of this look.
     */
    public List<TemplateItem> getItems() {
        return items;
    }

    public int getIntensity() {
        return intensityConfig.getIntensity();
    }
}
