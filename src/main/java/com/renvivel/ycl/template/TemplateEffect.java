package com.renvivel.ycl.template;

import com.renvivel.ycl.template.color.ColorValues;
import com.renvivel.ycl.template.effect.EffectValues;
import com.renvivel.ycl.template.item.IntensityConfig;
import com.renvivel.ycl.template.item.ItemValues;
import com.renvivel.ycl.template.item.StyleIntensityConfig;
import com.renvivel.ycl.template.layer.LayerValues;

import java.util.ArrayList;
import java.util.List;

/**
 * A look of the template database: its texts, its thumbnail and, per effect, a BeautyLook.
 */
public class TemplateEffect {
    /**
     * No look chosen, no look found, and the default entry of a look list; none has effects.
     */
    public static final TemplateEffect NONE = new TemplateEffect(null);
    public static final TemplateEffect EMPTY = new TemplateEffect(null);
    public static final TemplateEffect DEFAULT = new TemplateEffect(null);

    private final ItemValues values;

    TemplateEffect(ItemValues values) {
        this.values = values;
    }

    public String getGuid() {
        return values != null ? values.getGuid() : "";
    }

    public String getName() {
        return values != null ? new LocalizedString(values.getName()).get() : "";
    }

    public String getDescription() {
        return values != null ? new LocalizedString(values.getDescription()).get() : "";
    }

    /**
     * Built-in thumbnails (assets://) are given as android_asset file URIs.
     */
    public String getImageUrl() {
        if (values == null) {
            return "";
        }
        String thumbnail = values.getThumbnail();
        if (thumbnail.indexOf("assets://") == 0) {
            return "file:///android_asset/" + thumbnail.substring("assets://".length());
        }
        return "file://" + thumbnail;
    }

    /**
     * The source the look was loaded from; the constant entries count as DEFAULT.
     */
    public UIDataType.SourceType getSourceType() {
        return values != null ? UIDataType.SourceType.valueOf(values.getSource()) : UIDataType.SourceType.DEFAULT;
    }

    public float getVersion() {
        return values != null ? values.getVersion() : 0;
    }

    /**
     * One BeautyLook per effect whose type names a beauty mode, in the look's order.
     */
    public List<BeautyLook> getBeautyLooks() {
        List<BeautyLook> looks = new ArrayList<>();
        if (values == null) {
            return looks;
        }
        for (EffectValues effect : TemplateManagers.getEffectDao().listByPreset(values.getGuid())) {
            BeautyMode beautyMode = TemplateManager.beautyModeOf(effect.getEffectType());
            if (beautyMode == BeautyMode.UNDEFINED) {
                continue;
            }
            List<TemplateItem> items = new ArrayList<>();
            if (effect.getColorSetId() != null) {
                for (ColorValues color : TemplateManagers.getColorDao().listBySetId(effect.getColorSetId())) {
                    // The n-th colour of the set is drawn on the layer of MaskIndex n (1-based).
                    items.add(new TemplateItem(color, items.size() + 1));
                }
            }
            List<UIDataType.Mask> masks = new ArrayList<>();
            if (effect.getPatternGuid() != null) {
                for (LayerValues layer : TemplateManagers.getLayerDao().listByPattern(effect.getPatternGuid())) {
                    masks.add(new UIDataType.Mask(layer));
                }
            }
            looks.add(new BeautyLook(beautyMode, effect.getPatternGuid(), items, masks, new IntensityConfig(effect.getIntensity()), values.getGuid(),
                    new StyleIntensityConfig(effect.getPaletteSetting())));
        }
        return looks;
    }
}
