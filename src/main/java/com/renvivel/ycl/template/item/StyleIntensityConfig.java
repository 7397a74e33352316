package com.renvivel.ycl.template.item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The palette an effect of a look is drawn with, read from the effect's palette setting.
 */
public class StyleIntensityConfig {
    private final String name;

    public StyleIntensityConfig(String paletteSetting) {
        String value = "";
        try {
            value = new JSONObject(paletteSetting).optString("palette_guid");
        } catch (JSONException | NullPointerException ignored) {
        }
        name = value;
    }

    public String getName() {
        return name;
    }
}
