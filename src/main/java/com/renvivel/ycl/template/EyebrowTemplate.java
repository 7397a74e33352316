package com.renvivel.ycl.template;

import com.renvivel.ycl.template.pattern.PatternSourceValues;
import com.torletro.youcammakeup.jniproxy.UIEyebrowMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An eyebrow pattern and the mode the face tracker draws it in, read from the pattern's
 * "eyebrow_mode" info: ORIGINAL keeps the user's own brow, any other pattern is a designed brow.
 */
public final class EyebrowTemplate {
    public static final EyebrowTemplate NONE = new EyebrowTemplate("", new EyebrowInfo(UIEyebrowMode.EYEBROW_ORIGINAL_MODE));

    private final String id;
    private final EyebrowInfo eyebrowInfo;

    private EyebrowTemplate(String id, EyebrowInfo eyebrowInfo) {
        this.id = id;
        this.eyebrowInfo = eyebrowInfo;
    }

    static EyebrowTemplate of(PatternSourceValues pattern) {
        int mode = UIDataType.EyebrowMode.NONE.getValue();
        try {
            mode = new JSONObject(pattern.getPatternInfo()).optInt("eyebrow_mode", mode);
        } catch (JSONException | NullPointerException e) {
            // No info: a designed brow.
        }
        return new EyebrowTemplate(pattern.getGuid(), new EyebrowInfo(mode == UIDataType.EyebrowMode.ORIGINAL.getValue()
                ? UIEyebrowMode.EYEBROW_ORIGINAL_MODE : UIEyebrowMode.EYEBROW_ART_DESIGN_MODE));
    }

    public String getId() {
        return id;
    }

    public EyebrowInfo getEyebrowInfo() {
        return eyebrowInfo;
    }

    public static final class EyebrowInfo {
        private final UIEyebrowMode mode;

        EyebrowInfo(UIEyebrowMode mode) {
            this.mode = mode;
        }

        public UIEyebrowMode getMode() {
            return mode;
        }
    }
}
