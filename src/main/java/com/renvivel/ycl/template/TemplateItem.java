package com.renvivel.ycl.template;

import com.renvivel.ycl.template.color.ColorValues;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One colour of a look's effect as the effect pipeline uses it: colours are 0xRRGGBB.
 */
public class TemplateItem {
    private int color;
    private int intensity;
    private int secondaryColor;
    private int secondaryIntensity;
    private int eyebrowMode = -1;
    private int maskNumber;

    public TemplateItem(int color) {
        this.color = color;
    }

    public TemplateItem(TemplateItem item) {
        color = item.color;
        intensity = item.intensity;
        secondaryColor = item.secondaryColor;
        secondaryIntensity = item.secondaryIntensity;
        eyebrowMode = item.eyebrowMode;
        maskNumber = item.maskNumber;
    }

    /**
     * The secondary colour is the colour's engine colour and its intensity the shimmer
     * intensity, both from the colour's attributes; absent ones stay 0. maskNumber is the
     * MaskIndex of the pattern layer the colour is drawn on.
     */
    TemplateItem(ColorValues values, int maskNumber) {
        this(parseColor(values.getColor()));
        this.maskNumber = maskNumber;
        intensity = TemplateManager.toInt(values.getIntensity() != null ? values.getIntensity() : "");
        try {
            JSONObject attributes = new JSONObject(values.getAttributes());
            secondaryColor = parseColor(attributes.optString("engine_color"));
            secondaryIntensity = Math.max(0, TemplateManager.toInt(attributes.optString("shimmer_intensity")));
        } catch (JSONException ignored) {
        }
    }

    private static int parseColor(String hex) {
        try {
            return Integer.parseInt(TemplateManager.normalizeColor(hex), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * The value a mask of the effect is drawn with: its colour.
     */
    public int getValue() {
        return color;
    }

    public int getIntensity() {
        return intensity;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getSecondaryIntensity() {
        return secondaryIntensity;
    }

    public int getMaskNumber() {
        return maskNumber;
    }

    public int getEyebrowMode() {
        return eyebrowMode;
    }
}
