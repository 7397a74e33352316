/*
 * Keeps the process-wide makeup state behind getInstance: which beauty modes are on, the per-mode
 * template ids, color ids and items, a global intensity, the selected look and the source details.
 * The live pipeline reads it on the frame thread. For example, EyebrowState snapshots the eyebrow
 * fields, frame setup reads the three MutableInteger values, and initApplyEffect reads the look.
 */
package com.renvivel.ycl.camera;

import com.google.common.collect.ImmutableList;
import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.TemplateItem;
import com.renvivel.ycl.template.UIDataType.EyebrowMode;
import com.renvivel.ycl.template.UIDataType.SourceType;
import com.renvivel.ycl.venus.MutableInteger;
import com.pf.common.d.Checks;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MakeupSettings {
    private final MutableInteger primaryValue = new MutableInteger();
    private final MutableInteger secondaryValue = new MutableInteger();
    private final MutableInteger tertiaryValue = new MutableInteger();
    private int globalIntensity;
    /**
     * The set is backed by an EnumMap, so modes iterate in enum order and a mode added twice is
     * stored once.
     */
    private final Set<BeautyMode> enabledModes = Collections.newSetFromMap(new EnumMap<BeautyMode, Boolean>(BeautyMode.class));
    private final Map<BeautyMode, String> templateIds = new EnumMap<>(BeautyMode.class);
    private final Map<BeautyMode, String> colorIds = new EnumMap<>(BeautyMode.class);
    /**
     * Each mode maps to a list so it can carry several items; setItem stores a one-element list,
     * and a null item stores null for that mode.
     */
    private final Map<BeautyMode, List<TemplateItem>> makeupItems = new EnumMap<>(BeautyMode.class);
    private TemplateEffect beautyTemplate = TemplateEffect.NONE;
    private SourceType sourceType;
    private String sourceId;
    private float sourceRatio;

    public static MakeupSettings getInstance() {
        return SettingsHolder.settings;
    }

    MakeupSettings() {
    }

    /**
     * Returns every map and set to empty and the look to NONE. sourceType becomes null and
     * sourceRatio -1; before the first reset sourceRatio is 0 and sourceId is null.
     */
    public void reset() {
        enabledModes.clear();
        templateIds.clear();
        colorIds.clear();
        makeupItems.clear();
        setGlobalIntensity(0);
        sourceType = null;
        sourceId = "";
        sourceRatio = -1;
        beautyTemplate = TemplateEffect.NONE;
    }

    public void enableMode(BeautyMode mode) {
        enabledModes.add(mode);
    }

    public void disableMode(BeautyMode mode) {
        enabledModes.remove(mode);
    }

    public boolean isEnabled(BeautyMode mode) {
        return enabledModes.contains(mode);
    }

    public void setTemplateId(BeautyMode beautyMode, String templateId) {
        templateIds.put(beautyMode, templateId);
    }

    public String getTemplateId(BeautyMode beautyMode) {
        return templateIds.get(beautyMode);
    }

    public void setColorId(BeautyMode beautyMode, String templateId) {
        colorIds.put(beautyMode, templateId);
    }

    public String getColorId(BeautyMode beautyMode) {
        return colorIds.get(beautyMode);
    }

    public void setItem(BeautyMode beautyMode, TemplateItem item) {
        setItems(beautyMode, item != null ? ImmutableList.of(item) : null);
    }

    /**
     * Gives the first item of the mode's list, or null when the mode has no list or an empty one.
     */
    public TemplateItem getItem(BeautyMode beautyMode) {
        final List<TemplateItem> items = getItems(beautyMode);
        return items != null && !items.isEmpty() ? items.get(0) : null;
    }

    public void setItems(BeautyMode beautyMode, List<TemplateItem> item) {
        makeupItems.put(beautyMode, item);
    }

    public List<TemplateItem> getItems(BeautyMode beautyMode) {
        return makeupItems.get(beautyMode);
    }

    public int getGlobalIntensity() {
        return globalIntensity;
    }

    public void setGlobalIntensity(int globalIntensity) {
        this.globalIntensity = globalIntensity;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceId(String id) {
        sourceId = id;
    }

    public void setSourceRatio(final float ratio) {
        sourceRatio = ratio;
    }

    public float getSourceRatio() {
        return sourceRatio;
    }

    public void setBeautyTemplate(TemplateEffect beautyTemplate) {
        // The look may not be null; NONE marks the absence of a look, and
        // FrameProcessingThreadImpl tests for it.
        this.beautyTemplate = Checks.requireNonNull(beautyTemplate);
    }

    public TemplateEffect getBeautyTemplate() {
        return beautyTemplate;
    }

    /**
     * Eyebrow gets the original eyebrow mode value, the same fallback EyebrowState.eyebrowColorOf
     * uses; every mode not listed gets 50.
     */
    public static int defaultIntensity(BeautyMode mode) {
        switch (mode) {
            case BLUSH:
                return 25;
            case EYE_LASHES:
                return 75;
            case EYE_CONTACT:
                return 40;
            case EYE_BROW:
                return EyebrowMode.ORIGINAL.getValue();
            default:
                return 50;
        }
    }

    /**
     * Each of these getters returns the same MutableInteger instance every time, so callers share
     * it; FrameProcessingThreadImpl passes all three to Venus during eye-model setup.
     */
    public MutableInteger getPrimaryValue() {
        return primaryValue;
    }

    public MutableInteger getSecondaryValue() {
        return secondaryValue;
    }

    public MutableInteger getTertiaryValue() {
        return tertiaryValue;
    }

}
