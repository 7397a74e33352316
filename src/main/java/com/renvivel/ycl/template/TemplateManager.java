package com.renvivel.ycl.template;

import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.pf.common.utility.Log;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.template.color.ColorValues;
import com.renvivel.ycl.template.color.TransitionValues;
import com.renvivel.ycl.template.database.PatternValues;
import com.renvivel.ycl.template.effect.EffectValues;
import com.renvivel.ycl.template.item.BrushValues;
import com.renvivel.ycl.template.item.ItemValues;
import com.renvivel.ycl.template.item.PartValues;
import com.renvivel.ycl.template.layer.LayerValues;
import com.renvivel.ycl.template.pattern.PatternSourceValues;
import com.renvivel.ycl.template.shape.ShapeValues;
import com.renvivel.ycl.template.style.StyleValues;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads template XMLs into the template database and answers what the template screens ask of it.
 */
public class TemplateManager {
    private static final String TAG = "TemplateManager";

    /**
     * The built-in template, parsed into the database when it is created.
     */
    static final String BUILTIN_PATH = "assets://template/";
    static final String BUILTIN_XML = "makeup_template.xml";

    /**
     * The sections of a template XML, one per effect type.
     */
    static final String[] sectionNames = { "blush", "eye_shadow", "eye_liner", "eye_lashes", "eye_brow", "eye_contact", "lipstick", "skin_toner" };

    static AssetManager assets = Globals.getInstance().getAssets();

    /**
     * The version of the template parsed last.
     */
    static float version;

    /**
     * Parses basePath + xmlName and stores what it holds in the template database, in one
     * transaction. Returns false (and stores nothing) when the XML cannot be read.
     */
    public static boolean loadTemplate(String basePath, String xmlName, UIDataType.SourceType sourceType) {
        TemplateInfo info = new TemplateInfo();
        info.title = basePath;
        info.description = xmlName;
        info.sourceType = sourceType;
        TemplateParseResult result = new TemplateParseResult();
        new TemplateParser(info, result).parse();
        if (result.error != null) {
            Log.error(TAG, "[loadTemplate] " + basePath + xmlName, result.error);
            return false;
        }
        save(result.data);
        return true;
    }

    private static void save(TemplateData data) {
        SQLiteDatabase database = TemplateManagers.getWritableDatabase();
        database.beginTransaction();
        try {
            for (PatternValues values : data.filters) {
                TemplateManagers.getPatternDao().insert(values);
            }
            for (PatternSourceValues values : data.sources) {
                TemplateManagers.getPatternSourceDao().insert(values);
            }
            for (ColorValues values : data.colors) {
                TemplateManagers.getColorDao().insert(values);
            }
            for (LayerValues values : data.layers) {
                TemplateManagers.getLayerDao().insert(values);
            }
            for (LayerValues values : data.overlays) {
                TemplateManagers.getLayerDao().insertOverlay(values);
            }
            for (ShapeValues values : data.shapes) {
                TemplateManagers.getShapeDao().insert(values);
            }
            for (ItemValues values : data.items) {
                TemplateManagers.getItemDao().insert(values);
            }
            for (BrushValues values : data.brushes) {
                TemplateManagers.getBrushDao().insert(values);
            }
            for (PartValues values : data.parts) {
                TemplateManagers.getPartDao().insert(values);
            }
            for (StyleValues values : data.styles) {
                TemplateManagers.getStyleDao().insert(values);
            }
            for (EffectValues values : data.effects) {
                TemplateManagers.getEffectDao().insert(values);
            }
            for (TransitionValues values : data.transitions) {
                TemplateManagers.getTransitionDao().insert(values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The looks of the given sources, in the order they were loaded.
     */
    public static List<TemplateEffect> getLooks(UIDataType.SourceType[] sourceTypes) {
        String[] sources = new String[sourceTypes.length];
        for (int i = 0; i < sourceTypes.length; i++) {
            sources[i] = sourceTypes[i].name();
        }
        List<TemplateEffect> looks = new ArrayList<>();
        for (ItemValues values : TemplateManagers.getItemDao().listBySources(sources)) {
            looks.add(new TemplateEffect(values));
        }
        return looks;
    }

    /**
     * The look with this GUID; TemplateEffect.EMPTY when there is none.
     */
    public static TemplateEffect getTemplateById(String guid) {
        ItemValues values = TemplateManagers.getItemDao().get(guid);
        return values != null ? new TemplateEffect(values) : TemplateEffect.EMPTY;
    }

    /**
     * A downloaded template is unpacked into a folder named after it; it is loaded when a look's
     * thumbnail lies in that folder.
     */
    public static boolean hasTemplate(String templateName) {
        return TemplateManagers.getItemDao().hasThumbnailIn(File.separator + templateName + File.separator);
    }

    /**
     * The beauty mode of each section (effect type) of a template.
     */
    private static final BeautyMode[] sectionModes = { BeautyMode.BLUSH, BeautyMode.EYE_SHADOW, BeautyMode.EYE_LINES, BeautyMode.EYE_LASHES,
            BeautyMode.EYE_BROW, BeautyMode.EYE_CONTACT, BeautyMode.LIP_STICK, BeautyMode.SKIN_TONER };

    static BeautyMode beautyModeOf(String effectType) {
        for (int i = 0; i < sectionNames.length; i++) {
            if (sectionNames[i].equals(effectType)) {
                return sectionModes[i];
            }
        }
        return BeautyMode.UNDEFINED;
    }

    static String sectionOf(BeautyMode beautyMode) {
        for (int i = 0; i < sectionModes.length; i++) {
            if (sectionModes[i] == beautyMode) {
                return sectionNames[i];
            }
        }
        return "";
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Empty or malformed text gives 0.
     */
    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A text of the template in all its locales, as the JSON object LocalizedString reads; empty
     * when there is no such element.
     */
    static JSONObject textOf(NodeList nodes) {
        JSONObject jsonObject = new JSONObject();
        if (nodes.getLength() == 0) {
            return jsonObject;
        }
        try {
            for (Map.Entry<UIDataType.LocaleEnum, String> entry : localeMapOf(nodes.item(0)).entrySet()) {
                jsonObject.put(entry.getKey().name(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        return jsonObject;
    }

    static JSONObject descriptionOf(NodeList nodes) {
        return textOf(nodes);
    }

    /**
     * The locale attributes of an element (def="..." cht="..."); an element without a def
     * attribute gives its text as def.
     */
    static Map<UIDataType.LocaleEnum, String> localeMapOf(Node node) {
        Map<UIDataType.LocaleEnum, String> localeMap = new EnumMap<>(UIDataType.LocaleEnum.class);
        Element element = (Element) node;
        for (UIDataType.LocaleEnum localeEnum : UIDataType.LocaleEnum.values()) {
            if (element.hasAttribute(localeEnum.name())) {
                localeMap.put(localeEnum, element.getAttribute(localeEnum.name()));
            }
        }
        if (!localeMap.containsKey(UIDataType.LocaleEnum.def)) {
            localeMap.put(UIDataType.LocaleEnum.def, element.getTextContent().trim());
        }
        return localeMap;
    }

    /**
     * A colour is shimmer when its color_is_shimmer flag reads true; missing flags read false.
     */
    static boolean isShimmer(NodeList shimmerFlags, int index) {
        return shimmerFlags != null && index < shimmerFlags.getLength() && Boolean.parseBoolean(shimmerFlags.item(index).getTextContent().trim());
    }

    /**
     * -1 when the colour has no shimmer intensity.
     */
    static int shimmerIntensityAt(NodeList shimmerIntensities, int index) {
        return index < shimmerIntensities.getLength() ? toInt(shimmerIntensities.item(index).getTextContent()) : -1;
    }

    static String resolveThumbnail(String thumbnail, float version) {
        return thumbnail;
    }

    /**
     * Colours are stored as six upper-case hex digits, without '#'.
     */
    static String normalizeColor(String color) {
        String value = color.trim();
        if (value.startsWith("#")) {
            value = value.substring(1);
        }
        return value.toUpperCase(Locale.ENGLISH);
    }

    /**
     * Paths starting with assets:// are looked up in the app's assets.
     */
    static boolean fileExists(String path) {
        if (path.indexOf("assets://") == 0) {
            try {
                assets.open(path.substring("assets://".length())).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new File(path).isFile();
    }

    static boolean isKnownPalette(String guid) {
        return TemplateManagers.getBrushDao().contains(guid);
    }
}
