/*
 * Static helpers that build the JSON attributes kept with a template colour: ofLevels turns typed
 * values into strings and passes them to ofValues, which writes the seven keys into a new object.
 */
package com.renvivel.ycl.template;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the attributes (a JSON object) stored with each template colour; findEngineColor reads
 * "engine_color" back from them.
 */
final class ChecksumUtils {
    private ChecksumUtils() {}

    static JSONObject empty() {
        return new JSONObject();
    }

    static String toEngineColor(String engineColor) {
        return engineColor != null ? engineColor.trim() : "";
    }

    static JSONObject ofValues(String levelStart, String levelEnd, String isShimmer, String shimmerIntensity, String engineColor, String shineIntensity,
            String hairDyeMode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level_start", levelStart);
            jsonObject.put("level_end", levelEnd);
            jsonObject.put("is_shimmer", isShimmer);
            jsonObject.put("shimmer_intensity", shimmerIntensity);
            jsonObject.put("engine_color", engineColor);
            jsonObject.put("shine_intensity", shineIntensity);
            // Every value is stored as a string; a null hair dye mode becomes an empty string,
            // while a null engine colour leaves its key out, as JSONObject.put with null removes
            // the name.
            jsonObject.put("hair_dye_mode", hairDyeMode != null ? hairDyeMode : "");
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    static JSONObject ofLevels(int levelStart, int levelEnd, boolean isShimmer, int shimmerIntensity, String engineColor, int shineIntensity, String hairDyeMode) {
        // For example, levels 10 and 90 with shimmer on are stored as "10", "90" and "true".
        return ofValues(String.valueOf(levelStart), String.valueOf(levelEnd), String.valueOf(isShimmer), String.valueOf(shimmerIntensity), engineColor,
                String.valueOf(shineIntensity), hairDyeMode);
    }
}
