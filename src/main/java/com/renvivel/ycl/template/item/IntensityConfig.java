package com.renvivel.ycl.template.item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The intensity an effect of a look is drawn with, read from the effect's intensity setting.
 */
public class IntensityConfig {
    private final int intensity;

    public IntensityConfig(String intensitySetting) {
        int value = 0;
        try {
            value = new JSONObject(intensitySetting).optInt("intensity");
        } catch (JSONException | NullPointerException ignored) {
        }
        intensity = value;
    }

    public int getIntensity() {
        return intensity;
    }
}
