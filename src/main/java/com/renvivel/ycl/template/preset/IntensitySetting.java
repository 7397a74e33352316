/*
 * Holds an effect's intensity, hidden intensity and radius, set through IntensitySettingBuilder,
 * and writes them as a JSON object with the keys intensity, hidden_intensity and radius.
 */
package com.renvivel.ycl.template.preset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How strongly an effect is drawn, stored with the effect as a JSON object.
 */
public class IntensitySetting {
    final int intensity;
    final int hiddenIntensity;
    final int radius;

    IntensitySetting(int intensity, int hiddenIntensity, int radius) {
        this.intensity = intensity;
        this.hiddenIntensity = hiddenIntensity;
        this.radius = radius;
    }

    /**
     * Builds a new object on each call. The keys are literals, so the ignored exception is not
     * expected from these puts.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("intensity", intensity);
            jsonObject.put("hidden_intensity", hiddenIntensity);
            jsonObject.put("radius", radius);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }
}
