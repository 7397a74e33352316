/*
 * Holds an immutable snapshot of the eyebrow makeup settings (color, intensity, template) read
 * from MakeupSettings. Each snapshot is built from the previous one. The template object is reused
 * while its id is unchanged, and it is looked up through UIDataType only when the id differs.
 * DEFAULT, with zeros and no template, seeds the chain.
 */
package com.renvivel.ycl.camera;

import com.renvivel.ycl.template.BeautyMode;
import com.renvivel.ycl.template.EyebrowTemplate;
import com.renvivel.ycl.template.TemplateItem;
import com.renvivel.ycl.template.UIDataType;
import com.renvivel.ycl.template.UIDataType.EyebrowMode;
import com.pf.common.d.Checks;

public final class EyebrowState {
    public static final EyebrowState DEFAULT = new EyebrowState();
    private int eyebrowColor = 0;
    private int eyebrowIntensity = 0;
    private EyebrowTemplate eyebrowTemplate = EyebrowTemplate.NONE;

    /**
     * Maps the item's eyebrow mode to a color value, substituting the original eyebrow mode value
     * when the item reports -1; a null item is rejected through Checks.requireNonNull.
     */
    public static int eyebrowColorOf(TemplateItem item) {
        Checks.requireNonNull(item, "eyebrow color is null");
        return item.getEyebrowMode() != -1 ? item.getEyebrowMode() : EyebrowMode.ORIGINAL.getValue();
    }

    public int getEyebrowColor() {
        return eyebrowColor;
    }

    public int getEyebrowIntensity() {
        return eyebrowIntensity;
    }

    public EyebrowTemplate getEyebrowTemplate() {
        return eyebrowTemplate;
    }

    private EyebrowState() {
    }

    /**
     * Reads MakeupSettings at construction, so the snapshot reflects the settings at that moment;
     * base supplies only a template to reuse.
     */
    EyebrowState(EyebrowState base) {
        final MakeupSettings settings = MakeupSettings.getInstance();
        if (settings.isEnabled(BeautyMode.EYE_BROW)) {
            eyebrowColor = eyebrowColorOf(settings.getItem(BeautyMode.EYE_BROW));
            eyebrowIntensity = settings.getGlobalIntensity();
            final String templateId = settings.getTemplateId(BeautyMode.EYE_BROW);
            if (base.eyebrowTemplate.getId().equals(templateId)) {
                eyebrowTemplate = base.eyebrowTemplate;
            }
            else {
                final EyebrowTemplate template = UIDataType.getInstance().getEyebrowTemplate(templateId);
                // A template id that UIDataType does not know falls back to NONE rather than
                // leaving the template null.
                eyebrowTemplate = template != null ? template : EyebrowTemplate.NONE;
            }
        }
        else {
            // Disabled eyebrow makeup resets every field, discarding whatever base held.
            eyebrowColor = 0;
            eyebrowIntensity = 0;
            eyebrowTemplate = EyebrowTemplate.NONE;
        }
    }

}
