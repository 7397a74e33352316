/*
 * Holds one text in several languages, keyed by locale enum name plus a "def" default. It is
 * filled from a JSON object, picks the text for the device locale, and writes back to JSON. Only
 * keys derived from UIDataType.LocaleEnum.localeMap are read or written.
 */
package com.renvivel.ycl.template;

import android.text.TextUtils;

import com.pf.common.utility.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class LocalizedString {
    /**
     * Keys are enum constant names from localeKeys, plus "def"; values may be null.
     */
    private final Map<String, String> values = new HashMap<>();

    public LocalizedString() {}

    public LocalizedString(String json) {
        // A null or empty string skips parsing, so the map stays empty and get() returns null.
        if (!TextUtils.isEmpty(json)) parseJson(json);
    }

    private void parseJson(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // Only keys known to localeKeys are read, and other JSON keys are ignored. An absent
            // key is stored as null, so lookup falls back for it.
            for (Map.Entry<String, String> entry : localeKeys.entrySet())
                put(entry.getValue(), jo.optString(entry.getValue(), null));
            // optString without a fallback gives "" when "def" is absent. For example, {"en":"Hi"}
            // leaves the default as "", so get() returns "" rather than null when no locale
            // matches.
            setDefault(jo.optString("def"));
        } catch (Throwable e) {
            Log.error("LocalizedString", "[fromJSON]", e);
            Log.error("LocalizedString", json);
        }
    }

    public String get() {
        return resolve(Locale.getDefault());
    }

    /**
     * Lookup order is language_country (for example "zh_TW"), then language, then "cht" for zh,
     * then the default. A locale listed in localeKeys whose key was absent from the JSON holds
     * null and so falls back.
     */
    private String resolve(Locale locale) {
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String languageCountry = language + "_" + country;
        String value = lookup(languageCountry);
        if (value == null) {
            value = lookup(language);
            if (value == null) {
                if ("zh".equals(language)) { // zh fallbacks
                    value = getValue("cht");
                    if (value != null) return value;
                }
                value = getDefault();
            }
        }
        return value;
    }

    private String lookup(String languageCountry) {
        // Unknown locale strings return null here, so resolve moves on to its next fallback.
        String locale = localeKeys.get(languageCountry);
        if (locale != null) {
            return getValue(locale);
        } else {
            return null;
        }
    }

    private static final Map<String, String> localeKeys = buildLocaleMap();

    private static Map<String, String> buildLocaleMap() {
        Map<String, String> localeKeys = new HashMap<String, String>();
        // The map is keyed by the locale string used in resolve, such as "zh_TW", and its value is
        // the enum constant name used as the JSON key.
        for (Map.Entry<String, UIDataType.LocaleEnum> entry : UIDataType.LocaleEnum.localeMap.entrySet()) {
            localeKeys.put(entry.getKey(), entry.getValue().name());
        }
        return Collections.unmodifiableMap(localeKeys);
    }

    private String put(String key, String value) {
        return values.put(key, value);
    }

    private String getValue(String key) {
        return values.get(key);
    }

    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : localeKeys.entrySet()) {
                String value = getValue(entry.getValue());
                // Null values are written as "", so the output always carries every known key plus
                // "def".
                jo.put(entry.getValue(), (value != null) ? value : "");
            }
            String value = getValue("def");
            jo.put("def", (value != null) ? value : "");
        } catch (Throwable e) {
            Log.error("LocalizedString", "[toJSON]", e);
        }
        return jo;
    }

    public void setDefault(String value) {
        values.put("def", value);
    }

    public String getDefault() {
        return values.get("def");
    }
}
