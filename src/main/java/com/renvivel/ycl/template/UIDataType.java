package com.renvivel.ycl.template;

import android.graphics.PointF;

import com.renvivel.ycl.template.item.ItemValues;
import com.renvivel.ycl.template.layer.LayerValues;
import com.renvivel.ycl.template.pattern.PatternSourceValues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The template data as the screens and the effect pipeline see it, read from the template
 * database.
 */
public class UIDataType {
    private static final UIDataType INSTANCE = new UIDataType();

    public static UIDataType getInstance() {
        return INSTANCE;
    }

    /**
     * The look with this GUID; TemplateEffect.EMPTY when there is none.
     */
    public TemplateEffect getTemplate(String guid) {
        return TemplateManager.getTemplateById(guid);
    }

    /**
     * The GUIDs of the looks of one source that show in any of the given modes.
     */
    public List<String> getTemplateKeys(SourceType sourceType, SupportMode... supportModes) {
        List<String> keys = new ArrayList<>();
        for (ItemValues values : TemplateManagers.getItemDao().listBySources(sourceType.name())) {
            for (SupportMode supportMode : supportModes) {
                if (supportMode.name().equals(values.getSupportMode())) {
                    keys.add(values.getGuid());
                    break;
                }
            }
        }
        return keys;
    }

    /**
     * The GUIDs of the patterns of a beauty mode from one source.
     */
    public List<String> getIds(BeautyMode beautyMode, SourceType sourceType) {
        return TemplateManagers.getPatternSourceDao().listIds(TemplateManager.sectionOf(beautyMode), sourceType.name());
    }

    /**
     * The eyebrow pattern with this GUID; null for an unknown pattern.
     */
    public EyebrowTemplate getEyebrowTemplate(String patternGuid) {
        PatternSourceValues pattern = patternGuid == null ? null : TemplateManagers.getPatternSourceDao().get(patternGuid);
        return pattern == null ? null : EyebrowTemplate.of(pattern);
    }

    /**
     * The masks of a pattern in their index order; empty for an unknown pattern.
     */
    public List<Mask> getMasks(String patternGuid) {
        List<Mask> masks = new ArrayList<>();
        for (LayerValues layer : TemplateManagers.getLayerDao().listByPattern(patternGuid)) {
            masks.add(new Mask(layer));
        }
        return masks;
    }

    /**
     * One mask image of a pattern and what its mask info says about it. Points are "x,y".
     */
    public static class Mask {
        public enum Position {
            NONE,
            UPPER,
            LOWER,
            LEFT,
            RIGHT
        }

        public enum EyeShadowSide {
            NONE,
            LEFT,
            RIGHT
        }

        private final String maskPath;
        private final JSONObject maskInfo;

        Mask(LayerValues layer) {
            maskPath = layer.getSrc();
            JSONObject info;
            try {
                info = new JSONObject(layer.getMaskInfo());
            } catch (JSONException e) {
                info = new JSONObject();
            }
            maskInfo = info;
        }

        public String getMaskPath() {
            return maskPath;
        }

        public String getImagePath() {
            return maskInfo.optString("imagesrc");
        }

        public String getTexturePath() {
            return maskInfo.optString("shapesrc");
        }

        public String getOverlayPath() {
            return maskInfo.optString("secondsrc");
        }

        /**
         * Unknown or empty positions give NONE.
         */
        public Position getPosition() {
            String position = maskInfo.optString("position").toUpperCase(Locale.ENGLISH);
            for (Position value : Position.values()) {
                if (value.name().equals(position)) {
                    return value;
                }
            }
            return Position.NONE;
        }

        public EyeShadowSide getEyeShadowSide() {
            String side = maskInfo.optString("eyeshadowside").toUpperCase(Locale.ENGLISH);
            for (EyeShadowSide value : EyeShadowSide.values()) {
                if (value.name().equals(side)) {
                    return value;
                }
            }
            return EyeShadowSide.NONE;
        }

        /**
         * The eye's corners, top and bottom, the brow's head, top and tail, and the model's left
         * and right anchors; (0,0) where the mask has none.
         */
        private PointF landmark(String key) {
            PointF point = new PointF();
            String[] parts = maskInfo.optString(key).split(",");
            if (parts.length == 2) {
                try {
                    point.set(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            return point;
        }

        public PointF getLandmark0() {
            return landmark("eyeleft");
        }

        public PointF getLandmark1() {
            return landmark("eyetop");
        }

        public PointF getLandmark2() {
            return landmark("eyeright");
        }

        public PointF getLandmark3() {
            return landmark("eyebottom");
        }

        public PointF getLandmark4() {
            return landmark("browhead");
        }

        public PointF getLandmark5() {
            return landmark("browtop");
        }

        public PointF getLandmark6() {
            return landmark("browtail");
        }

        public PointF getLandmark7() {
            return landmark("modelanchorleft");
        }

        public PointF getLandmark8() {
            return landmark("modelanchorright");
        }
    }

    /**
     * Where a template came from: built into the app, downloaded, a product (SKU) or added by the
     * user.
     */
    public enum SourceType {
        DEFAULT,
        DOWNLOAD,
        SKU,
        CUSTOM
    }

    /**
     * Which screens may show a look: photo editing, live, or both.
     */
    public enum SupportMode {
        EDIT,
        LIVE,
        ALL
    }

    /**
     * Locales of the template texts; def holds the text for any other locale.
     */
    public enum LocaleEnum {
        def,
        enu,
        cht,
        chs,
        jpn,
        kor;

        /**
         * Locale codes (language, or language_country) to their LocaleEnum.
         */
        public static final Map<String, LocaleEnum> localeMap = buildLocaleMap();

        private static Map<String, LocaleEnum> buildLocaleMap() {
            Map<String, LocaleEnum> map = new HashMap<String, LocaleEnum>();
            map.put("en", enu);
            map.put("zh_TW", cht);
            map.put("zh_HK", cht);
            map.put("zh_CN", chs);
            map.put("ja", jpn);
            map.put("ko", kor);
            return Collections.unmodifiableMap(map);
        }
    }

    public static class LipstickProfile {
        public enum LipstickType {
            NORMAL,
            GLOSS,
            MATTE
        }

        private final LipstickType type;

        public LipstickProfile(LipstickType type) {
            this.type = type;
        }

        public LipstickType getType() {
            return type;
        }

        public static LipstickProfile defaultProfile() {
            return new LipstickProfile(LipstickType.NORMAL);
        }

        /**
         * Unknown or empty names give NORMAL.
         */
        public static LipstickType parseType(String name) {
            for (LipstickType type : LipstickType.values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return LipstickType.NORMAL;
        }
    }

    public enum EyebrowMode {
        NONE(-1),
        ORIGINAL(0);

        private final int value;

        EyebrowMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The original eyebrow keeps its own colour, so it is drawn at no intensity.
         */
        public int getIntensity() {
            return 0;
        }

        public int getColor() {
            return 0;
        }

        /**
         * Unknown or empty types give NONE.
         */
        public static EyebrowMode fromType(String type) {
            for (EyebrowMode mode : values()) {
                if (mode.name().equalsIgnoreCase(type)) {
                    return mode;
                }
            }
            return NONE;
        }
    }
}
