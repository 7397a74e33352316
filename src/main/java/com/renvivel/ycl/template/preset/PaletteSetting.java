package com.renvivel.ycl.template.preset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The palette an effect is drawn with, stored with the effect as a JSON object.
 */
public class PaletteSetting {
    final String paletteGuid;
    final float version;

    PaletteSetting(String paletteGuid, float version) {
        this.paletteGuid = paletteGuid;
        this.version = version;
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("palette_guid", paletteGuid);
            jsonObject.put("version", version);
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }
}
