package com.renvivel.ycl.template;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The template data as the screens and the effect pipeline see it, read from the template
 * database.
 */
public class UIDataType {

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
