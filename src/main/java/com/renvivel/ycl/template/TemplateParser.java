/*
 * Reads one makeup template XML document and turns it into rows collected in the shared
 * TemplateParseResult: colors, brushes, filters linking patterns to palettes, pattern sources,
 * mask layers and overlays, styles and parts, presets with their effects, shapes and locale
 * transitions. parse walks each named section first, then every preset, then every Translation
 * element. Because of that order, palettes and colors added by sections are already in result.data
 * when preset effects look them up through hasPalette and findEngineColor. createItem and
 * createColorItem each build one color row, from a color element or a level_color element. Rows
 * are appended to result.data as they are built, and only XML, parser-setup and I/O exceptions are
 * stored in result.error.
 */
package com.renvivel.ycl.template;

import android.text.TextUtils;

import com.renvivel.ycl.template.color.ColorValues;
import com.renvivel.ycl.template.color.TransitionValues;
import com.renvivel.ycl.template.database.PatternValues;
import com.renvivel.ycl.template.item.BrushValues;
import com.renvivel.ycl.template.item.PartValues;
import com.renvivel.ycl.template.layer.LayerValues;
import com.renvivel.ycl.template.pattern.PatternSourceValues;
import com.renvivel.ycl.template.preset.EffectBuilder;
import com.renvivel.ycl.template.preset.IntensitySetting;
import com.renvivel.ycl.template.preset.IntensitySettingBuilder;
import com.renvivel.ycl.template.preset.PaletteSetting;
import com.renvivel.ycl.template.preset.PaletteSettingBuilder;
import com.renvivel.ycl.template.preset.PresetBuilder;
import com.renvivel.ycl.template.shape.ShapeValues;
import com.renvivel.ycl.template.style.StyleValues;
import com.google.common.base.Throwables;
import com.pf.common.utility.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Binds one template description to one result holder; parse appends to result.data and sets
 * result.error without clearing anything first.
 */
public class TemplateParser {

    /**
     * Input description: title is the base path prefixed to every relative file reference, title
     * plus description is the XML location, and sourceType is written onto the rows built.
     */
    TemplateInfo source;
    /**
     * Output holder: data receives every parsed row and error receives a caught parser or I/O
     * exception; rows are written while parsing runs, so a failed parse leaves the rows built
     * before the failure in place.
     */
    TemplateParseResult result;

    /**
     * Stores both references as given; parse later reads source and writes into result, so neither
     * may be null when parse runs.
     */
    public TemplateParser(TemplateInfo tempTemplateInfo, TemplateParseResult tempResult) {
        source = tempTemplateInfo;
        result = tempResult;
    }

    /**
     * Parses in a fixed order: sections named by TemplateManager.sectionNames, then presets, then
     * Translation elements. The order matters because preset effects decide whether to add a
     * palette by scanning brushes already collected, and findEngineColor reads color rows
     * collected from earlier sections. Exceptions other than ParserConfigurationException,
     * SAXException and IOException, such as a NumberFormatException from a malformed version or
     * intensity list, pass to the caller with the rows built so far left in result.data.
     */
    protected void parse() {
        InputStream input = null;

        try {
            // Alias for result.data, so every add below goes straight into the shared result.
            TemplateData data = result.data;
            String basePath = source.title;
            String absoluteXMLPath = basePath + source.description;
            UIDataType.SourceType tempSourceType = source.sourceType;
            if (absoluteXMLPath.indexOf("assets://") == 0) {
                String tempPath = absoluteXMLPath.substring("assets://".length());
                input = TemplateManager.assets.open(tempPath);
            } else {
                input = new FileInputStream(absoluteXMLPath);
            }
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // Builds the whole DOM in memory; malformed XML raises SAXException, which the catch
            // below stores in result.error.
            Document doc = dBuilder.parse(input);
            // Merges adjacent text nodes under the root so each element's text is held in a single
            // node before it is read.
            doc.getDocumentElement().normalize();
            // A makeup element is required: item(0) is null when there is none, and only the first
            // one is ever read.
            Element makeup = (Element) doc.getElementsByTagName("makeup").item(0);
            // The version attribute must parse as a float; an empty or missing attribute makes
            // Float.parseFloat throw NumberFormatException, which escapes parse. The value is
            // published to the static TemplateManager.version before any section is read and is
            // also copied into pattern, brush and preset rows.
            float version = Float.parseFloat(makeup.getAttribute("version"));
            TemplateManager.version = version;
            String tempSaveDate = ChecksumUtils.empty().toString();
            // Sections are visited in the order of TemplateManager.sectionNames, and each name is
            // also stored as the category on the pattern, color and brush rows built inside it.
            for (String tempSectionName : TemplateManager.sectionNames) {
                // getElementsByTagName searches every descendant of makeup, so a section tag
                // nested deeper also matches; only the first match in document order is parsed.
                NodeList sections = makeup.getElementsByTagName(tempSectionName);
                if (sections.getLength() == 0) {
                    continue;
                }
                Element section = (Element) sections.item(0);
                // getChildNodes returns direct children only, including text and comment nodes;
                // those match none of the four names below (patterns, colors, palettes, styles)
                // and are passed over.
                NodeList palettes = section.getChildNodes();
                // Display-order counter shared by every brush created in this section, in the
                // order colors, level colors and palettes appear; it restarts at 0 for each
                // section and is incremented before use, so the first brush gets 1.
                int countPaletteItem = 0;
                for (int i = 0; i < palettes.getLength(); i++) {
                    Node node = palettes.item(i);
                    if (node.getNodeName().equals("patterns")) {
                        NodeList patternNodes = ((Element) node).getElementsByTagName("pattern");
                        for (int j = 0; j < patternNodes.getLength(); j++) {
                            Element patternElement = (Element) patternNodes.item(j);
                            String patternGuid = patternElement.getAttribute("guid");
                            String supportMode = UIDataType.SupportMode.EDIT.name();
                            // A pattern already stored in the pattern source DAO is skipped
                            // entirely, so none of its masks, colors or filters are parsed again.
                            if (TemplateManagers.getPatternSourceDao().get(patternGuid) != null) {
                                continue;
                            }
                            // The resolved thumbnail is later prefixed with basePath, and the
                            // pattern is kept only if that file exists.
                            String thumbnail = TemplateManager.resolveThumbnail(patternElement.getAttribute("thumbnail"), version);
                            List<LayerValues> masks = new ArrayList<>();
                            List<LayerValues> tattooMasks = new ArrayList<>();
                            UIDataType.LipstickProfile lipstickProfile = UIDataType.LipstickProfile.defaultProfile();
                            UIDataType.EyebrowMode eyebrowMode = UIDataType.EyebrowMode.NONE;
                            JSONObject patternInfo = new JSONObject();
                            // patternElement.getElementsByTagName searches every descendant, so
                            // the lists below also pick up same-named elements nested deeper; for
                            // example, color elements inside colored_mask masks are also in
                            // colorNodes, and each of them yields a filter row below.
                            String patternName = TemplateManager.textOf(patternElement.getElementsByTagName("name")).toString();
                            NodeList patternMasks = patternElement.getElementsByTagName("pattern_mask");
                            NodeList tattooMaskNodes = patternElement.getElementsByTagName("tattoo_mask");
                            NodeList lipstickProfiles = patternElement.getElementsByTagName("lipstick_profile");
                            NodeList coloredMasks = patternElement.getElementsByTagName("colored_mask");
                            NodeList colorNodes = patternElement.getElementsByTagName("color");
                            NodeList paletteNodes = patternElement.getElementsByTagName("palettes");
                            NodeList eyebrowModes = patternElement.getElementsByTagName("eyebrow_mode");
                            // valid becomes false at the first mask whose referenced file is
                            // missing; the inner break leaves that mask list, and the three
                            // mask-group loops all test valid, so no later mask group is read and
                            // the pattern's layers, overlays and source row are dropped at the
                            // end.
                            boolean valid = true;
                            // Holds the defaultcolor attribute of the last pattern mask read.
                            // getAttribute returns an empty string for a missing attribute, so a
                            // final mask without it clears a value set by an earlier mask.
                            String defaultColor = "";
                            for (int k = 0; k < patternMasks.getLength() && valid; k++) {
                                NodeList maskNodes = ((Element) patternMasks.item(k)).getElementsByTagName("mask");
                                for (int m = 0; m < maskNodes.getLength(); m++) {
                                    Element maskElement = (Element) maskNodes.item(m);
                                    String src = maskElement.getAttribute("src");
                                    String srcPath = basePath + src;
                                    String imageSrc = maskElement.getAttribute("imagesrc");
                                    String imageSrcPath = basePath + imageSrc;
                                    // An empty src or imagesrc attribute skips the existence
                                    // check; only a non-empty reference whose basePath-prefixed
                                    // file is missing invalidates the pattern.
                                    if (!TextUtils.isEmpty(src) && !TemplateManager.fileExists(srcPath)) {
                                        valid = false;
                                        break;
                                    }
                                    if (!TextUtils.isEmpty(imageSrc) && !TemplateManager.fileExists(imageSrcPath)) {
                                        valid = false;
                                        break;
                                    }
                                    defaultColor = maskElement.getAttribute("defaultcolor");
                                    // getAttribute never returns null, so every key listed is
                                    // stored, with absent attributes stored as empty strings; each
                                    // group of puts has its own try so a failure in one group
                                    // leaves the others in place.
                                    JSONObject maskInfo = new JSONObject();
                                    try {
                                        maskInfo.put("position", maskElement.getAttribute("position"));
                                        maskInfo.put("eyeleft", maskElement.getAttribute("eyeleft"));
                                        maskInfo.put("eyetop", maskElement.getAttribute("eyetop"));
                                        maskInfo.put("eyeright", maskElement.getAttribute("eyeright"));
                                        maskInfo.put("eyebottom", maskElement.getAttribute("eyebottom"));
                                        maskInfo.put("eyeshadowside", maskElement.getAttribute("eyeshadowside"));
                                    } catch (JSONException ignored) {
                                    }
                                    try {
                                        // shapesrc and secondsrc are stored as basePath-prefixed
                                        // paths even when the attribute is absent, in which case
                                        // the stored value is basePath alone; their files are not
                                        // checked.
                                        maskInfo.put("shapesrc", basePath + maskElement.getAttribute("shapesrc"));
                                        maskInfo.put("browhead", maskElement.getAttribute("browhead"));
                                        maskInfo.put("browtop", maskElement.getAttribute("browtop"));
                                        maskInfo.put("browtail", maskElement.getAttribute("browtail"));
                                        maskInfo.put("basicbrowhead", maskElement.getAttribute("basicbrowhead"));
                                        maskInfo.put("basicbrowtop", maskElement.getAttribute("basicbrowtop"));
                                        maskInfo.put("basicbrowtail", maskElement.getAttribute("basicbrowtail"));
                                        maskInfo.put("basiceyehead", maskElement.getAttribute("basiceyehead"));
                                        maskInfo.put("basiceyetop", maskElement.getAttribute("basiceyetop"));
                                        maskInfo.put("basiceyetail", maskElement.getAttribute("basiceyetail"));
                                    } catch (JSONException ignored) {
                                    }
                                    try {
                                        // imagesrc is stored already prefixed; above, it was
                                        // checked only when non-empty.
                                        maskInfo.put("imagesrc", imageSrcPath);
                                    } catch (JSONException ignored) {
                                    }
                                    try {
                                        maskInfo.put("modelanchorleft", maskElement.getAttribute("modelanchorleft"));
                                        maskInfo.put("modelanchorright", maskElement.getAttribute("modelanchorright"));
                                        maskInfo.put("modelanchorlefttop", maskElement.getAttribute("modelanchorlefttop"));
                                        maskInfo.put("modelanchorleftbottom", maskElement.getAttribute("modelanchorleftbottom"));
                                        maskInfo.put("modelanchorrighttop", maskElement.getAttribute("modelanchorrighttop"));
                                        maskInfo.put("modelanchorrightbottom", maskElement.getAttribute("modelanchorrightbottom"));
                                        maskInfo.put("eyewearwidth", maskElement.getAttribute("eyewearwidth"));
                                        maskInfo.put("secondsrc", basePath + maskElement.getAttribute("secondsrc"));
                                    } catch (JSONException ignored) {
                                    }
                                    try {
                                        maskInfo.put("modelanchorlefteye", maskElement.getAttribute("modelanchorlefteye"));
                                        maskInfo.put("modelanchorrighteye", maskElement.getAttribute("modelanchorrighteye"));
                                        maskInfo.put("modelanchorleftface", maskElement.getAttribute("modelanchorleftface"));
                                        maskInfo.put("modelanchorrightface", maskElement.getAttribute("modelanchorrightface"));
                                        maskInfo.put("wigshadowstrength", maskElement.getAttribute("wigshadowstrength"));
                                    } catch (JSONException ignored) {
                                    }
                                    String maskInfoText = maskInfo.toString();
                                    // The layer index is 1-based within its own pattern_mask
                                    // group, so masks from two groups can both get "1"; colored
                                    // masks below add to the same masks list and restart their own
                                    // numbering.
                                    masks.add(new LayerValues(patternGuid, String.valueOf(m + 1), srcPath, maskInfoText, "", ""));
                                }
                            }
                            // Tattoo masks have no empty-src exemption: basePath plus src is
                            // always passed to fileExists, and the check runs after the info
                            // object is built.
                            for (int k = 0; k < tattooMaskNodes.getLength() && valid; k++) {
                                NodeList maskNodes = ((Element) tattooMaskNodes.item(k)).getElementsByTagName("mask");
                                for (int m = 0; m < maskNodes.getLength(); m++) {
                                    Element maskElement = (Element) maskNodes.item(m);
                                    String srcPath = basePath + maskElement.getAttribute("src");
                                    JSONObject maskInfo = new JSONObject();
                                    try {
                                        maskInfo.put("eyeleft", maskElement.getAttribute("eyeleft"));
                                        maskInfo.put("eyetop", maskElement.getAttribute("eyetop"));
                                        maskInfo.put("eyeright", maskElement.getAttribute("eyeright"));
                                        maskInfo.put("eyebottom", maskElement.getAttribute("eyebottom"));
                                        maskInfo.put("browhead", maskElement.getAttribute("browhead"));
                                        maskInfo.put("browtop", maskElement.getAttribute("browtop"));
                                        maskInfo.put("browtail", maskElement.getAttribute("browtail"));
                                        maskInfo.put("side", maskElement.getAttribute("side"));
                                        maskInfo.put("position", maskElement.getAttribute("position"));
                                        maskInfo.put("blend_mode", maskElement.getAttribute("blend_mode"));
                                        maskInfo.put("intensity", maskElement.getAttribute("intensity"));
                                    } catch (JSONException ignored) {
                                    }
                                    String maskInfoText = maskInfo.toString();
                                    if (!TemplateManager.fileExists(srcPath)) {
                                        valid = false;
                                        break;
                                    }
                                    // Accepted tattoo masks go to a separate list that ends up in
                                    // data.overlays rather than data.layers.
                                    tattooMasks.add(new LayerValues(patternGuid, String.valueOf(m + 1), srcPath, maskInfoText, "", ""));
                                }
                            }
                            // Colored masks are read only while valid is still true; each needs an
                            // existing src file and, when secondsrc is set, an existing second
                            // file.
                            for (int k = 0; k < coloredMasks.getLength() && valid; k++) {
                                NodeList maskNodes = ((Element) coloredMasks.item(k)).getElementsByTagName("mask");
                                for (int m = 0; m < maskNodes.getLength(); m++) {
                                    Element maskElement = (Element) maskNodes.item(m);
                                    String srcPath = basePath + maskElement.getAttribute("src");
                                    String secondSrc = maskElement.getAttribute("secondsrc");
                                    String maskThumbnail = maskElement.getAttribute("thumbnail");
                                    String maskThumbnailPath;
                                    // An absent thumbnail stays an empty string rather than
                                    // becoming basePath alone.
                                    if (maskThumbnail.isEmpty()) {
                                        maskThumbnailPath = "";
                                    } else {
                                        maskThumbnailPath = basePath + maskThumbnail;
                                    }
                                    String secondSrcPath = basePath + secondSrc;
                                    if (!TemplateManager.fileExists(srcPath)
                                            || !TextUtils.isEmpty(secondSrc) && !TemplateManager.fileExists(secondSrcPath)) {
                                        valid = false;
                                        break;
                                    }
                                    JSONObject maskInfo = new JSONObject();
                                    try {
                                        maskInfo.put("modelanchorleft", maskElement.getAttribute("modelanchorleft"));
                                        maskInfo.put("modelanchorright", maskElement.getAttribute("modelanchorright"));
                                        maskInfo.put("modelanchorlefttop", maskElement.getAttribute("modelanchorlefttop"));
                                        maskInfo.put("modelanchorleftbottom", maskElement.getAttribute("modelanchorleftbottom"));
                                        maskInfo.put("modelanchorrighttop", maskElement.getAttribute("modelanchorrighttop"));
                                        maskInfo.put("modelanchorrightbottom", maskElement.getAttribute("modelanchorrightbottom"));
                                        maskInfo.put("eyewearwidth", maskElement.getAttribute("eyewearwidth"));
                                        // Same rule for secondsrc: an empty attribute is stored as
                                        // an empty string instead of the basePath-prefixed value
                                        // built above.
                                        if (TextUtils.isEmpty(secondSrc)) {
                                            secondSrcPath = "";
                                        }
                                        maskInfo.put("secondsrc", secondSrcPath);
                                    } catch (JSONException ignored) {
                                    }
                                    String maskInfoText = maskInfo.toString();
                                    // Each colored mask gets its own new color set id; its nested
                                    // color elements are stored under that id, and the id is
                                    // placed on the layer row so the layer can be matched to those
                                    // colors.
                                    String colorSetId = TemplateManager.newId();
                                    NodeList maskColors = maskElement.getElementsByTagName("color");
                                    for (int n = 0; n < maskColors.getLength(); n++) {
                                        // These color rows are added at once, before the pattern's
                                        // validity is known, so they stay in data.colors even if a
                                        // later mask or the thumbnail check drops the pattern;
                                        // intensity, shimmer intensity and shine are passed as -1
                                        // and shimmer as false.
                                        ColorValues colorItem = createItem(colorSetId, maskColors.item(n), -1, false, -1, -1, tempSectionName, null, null, tempSaveDate, tempSourceType.name());
                                        data.colors.add(colorItem);
                                    }
                                    masks.add(new LayerValues(patternGuid, String.valueOf(m + 1), srcPath, maskInfoText, maskThumbnailPath, colorSetId));
                                }
                            }
                            // Each iteration replaces the profile, so only the last
                            // lipstick_profile element counts; with none, the default profile
                            // remains.
                            for (int k = 0; k < lipstickProfiles.getLength(); k++) {
                                UIDataType.LipstickProfile.LipstickType type = UIDataType.LipstickProfile.parseType(((Element) lipstickProfiles.item(k)).getAttribute("type"));
                                lipstickProfile = new UIDataType.LipstickProfile(type);
                            }
                            // Same last-one-wins rule for eyebrow_mode, which stays NONE when
                            // absent.
                            for (int k = 0; k < eyebrowModes.getLength(); k++) {
                                eyebrowMode = UIDataType.EyebrowMode.fromType(((Element) eyebrowModes.item(k)).getAttribute("type"));
                            }
                            // Each color element's guid becomes a filter row linking this pattern
                            // to that color with count 1; these rows are added whatever the
                            // pattern's validity turns out to be.
                            for (int k = 0; k < colorNodes.getLength(); k++) {
                                String colorGuid = ((Element) colorNodes.item(k)).getAttribute("guid");
                                data.filters.add(new PatternValues(patternGuid, colorGuid, tempSourceType.name(), 1, null, "", ""));
                            }
                            // Only the first palettes element of the pattern is read.
                            if (paletteNodes.getLength() > 0) {
                                NodeList paletteGuids = ((Element) paletteNodes.item(0)).getElementsByTagName("palette_guid");
                                for (int k = 0; k < paletteGuids.getLength(); k++) {
                                    Element paletteGuidElement = (Element) paletteGuids.item(k);
                                    String paletteGuid = paletteGuidElement.getTextContent().trim();
                                    String colorIntensities = paletteGuidElement.getAttribute("color_intensities");
                                    String[] intensities;
                                    // The count is the number of comma-separated pieces:
                                    // "80,60,40" gives 3 and an empty attribute gives 0; split
                                    // drops trailing empty pieces, so "80,60," gives 2.
                                    if (colorIntensities.isEmpty()) {
                                        intensities = new String[0];
                                    } else {
                                        intensities = colorIntensities.split(",");
                                    }
                                    int colorCount = intensities != null ? intensities.length : 0;
                                    String radius = paletteGuidElement.getAttribute("radius");
                                    // The raw intensity text and the radius attribute are stored
                                    // unchanged alongside the count.
                                    data.filters.add(new PatternValues(patternGuid, paletteGuid, tempSourceType.name(), colorCount, colorIntensities, radius, ""));
                                }
                            }
                            // Throwables.propagate rethrows unchecked exceptions as they are and
                            // wraps checked ones in RuntimeException, which parse does not catch.
                            try {
                                patternInfo.put("lipstick_type", lipstickProfile.getType().name());
                                patternInfo.put("eyebrow_mode", eyebrowMode.getValue());
                            } catch (Throwable e) {
                                throw Throwables.propagate(e);
                            }
                            String patternThumbnailPath = basePath + thumbnail;
                            // The default color is normalized only when some mask supplied one;
                            // otherwise an empty string is stored.
                            String defaultColorValue = !TextUtils.isEmpty(defaultColor) ? TemplateManager.normalizeColor(defaultColor) : "";
                            PatternSourceValues pattern = new PatternSourceValues(patternGuid, tempSectionName, patternName, patternThumbnailPath, tempSourceType.name(), supportMode, version,
                                    tempSourceType == UIDataType.SourceType.DOWNLOAD, "", patternInfo.toString(), defaultColorValue);
                            // The pattern's layers, overlays and source row are committed together
                            // only when every checked mask file existed and the basePath-prefixed
                            // thumbnail exists; otherwise all three are discarded, while colors
                            // and filters added above remain.
                            if (valid && TemplateManager.fileExists(pattern.getThumbnail())) {
                                for (LayerValues mask : masks) {
                                    data.layers.add(mask);
                                }
                                for (LayerValues tattooMask : tattooMasks) {
                                    data.overlays.add(tattooMask);
                                }
                                data.sources.add(pattern);
                            }
                        }
                    } else if (node.getNodeName().equals("colors")) {
                        List<String> engineColors;
                        // section.getElementsByTagName also finds engine_colors nested inside
                        // palettes or patterns, so the loop keeps only the first group whose
                        // parent is the section itself or this colors node.
                        NodeList engineColorGroups = section.getElementsByTagName("engine_colors");
                        Element engineColorGroup = null;
                        for (int j = 0; j < engineColorGroups.getLength() && engineColorGroup == null; j++) {
                            Node engineColorParent = engineColorGroups.item(j).getParentNode();
                            if (engineColorParent == section || engineColorParent == node) {
                                engineColorGroup = (Element) engineColorGroups.item(j);
                            }
                        }
                        // Without such a group engineColors stays null and every color here gets a
                        // null engine color.
                        if (engineColorGroup != null) {
                            engineColors = new ArrayList<>();
                            NodeList engineColorNodes = engineColorGroup.getElementsByTagName("engine_color");
                            for (int j = 0; j < engineColorNodes.getLength(); j++) {
                                engineColors.add(engineColorNodes.item(j).getTextContent().trim());
                            }
                        } else {
                            engineColors = null;
                        }
                        Element colorsElement = (Element) node;
                        NodeList colorNodes = colorsElement.getElementsByTagName("color");
                        NodeList levelColorNodes = colorsElement.getElementsByTagName("level_color");
                        for (int j = 0; j < colorNodes.getLength(); j++) {
                            Node colorNode = colorNodes.item(j);
                            Element colorElement = (Element) colorNode;
                            String intensity = colorElement.getAttribute("intensity");
                            // Every standalone color gets its own fresh set id, so each color
                            // forms a one-color set.
                            String colorSetId = TemplateManager.newId();
                            int intensityValue = TemplateManager.toInt(intensity);
                            String engineColor;
                            // Engine colors are matched by position: the j-th engine_color goes
                            // with the j-th color, and colors past the end of that list get null.
                            if (engineColors != null && engineColors.size() > j) {
                                engineColor = engineColors.get(j);
                            } else {
                                engineColor = null;
                            }
                            ColorValues colorItem = createItem(colorSetId, colorNode, intensityValue, false, -1, -1, tempSectionName, engineColor, null, tempSaveDate, tempSourceType.name());
                            data.colors.add(colorItem);
                            // In eye_shadow and lipstick sections, standalone colors only become
                            // color rows; every other section also wraps each color in a one-color
                            // brush.
                            if (!tempSectionName.equals("eye_shadow") && !tempSectionName.equals("lipstick")) {
                                // The brush guid is the color's guid attribute when present,
                                // otherwise the fresh set id, so a color without a guid still gets
                                // its own brush guid.
                                String paletteGuid = !TextUtils.isEmpty(colorItem.getGuid()) ? colorItem.getGuid() : colorItem.getSetId();
                                countPaletteItem++;
                                BrushValues palette = new BrushValues(paletteGuid, colorItem.getSetId(), 1, "", "", tempSourceType.name(), version, countPaletteItem,
                                        tempSourceType == UIDataType.SourceType.DOWNLOAD, "", tempSectionName, "", "");
                                // The brush is added when the brush DAO does not yet hold that
                                // guid, or whenever the source is SKU; the color row above was
                                // added either way.
                                if (!TemplateManagers.getBrushDao().contains(palette.getGuid()) || tempSourceType == UIDataType.SourceType.SKU) {
                                    data.brushes.add(palette);
                                    String patternGuid = colorElement.getAttribute("pattern_guid");
                                    if (!TextUtils.isEmpty(patternGuid)) {
                                        // The filter's intensity is the raw attribute text, which
                                        // may be empty.
                                        result.data.filters.add(new PatternValues(patternGuid, palette.getGuid(), source.sourceType.name(), 1, intensity, "", ""));
                                    }
                                }
                            }
                        }
                        // Level colors are handled after all plain colors of this colors node, so
                        // their brushes continue the same counter after them.
                        for (int j = 0; j < levelColorNodes.getLength(); j++) {
                            Node levelNode = levelColorNodes.item(j);
                            Element levelElement = (Element) levelNode;
                            int intensityValue = TemplateManager.toInt(((Element) levelNode).getAttribute("intensity"));
                            // Each level color gets a new set id; unlike plain colors, its color
                            // row is added only together with its brush below.
                            ColorValues colorItem = createColorItem(TemplateManager.newId(), intensityValue, levelNode, tempSectionName);
                            String patternGuid = levelElement.getAttribute("pattern_guid");
                            String paletteGuid = !TextUtils.isEmpty(colorItem.getGuid()) ? colorItem.getGuid() : colorItem.getSetId();
                            countPaletteItem++;
                            BrushValues palette = new BrushValues(paletteGuid, colorItem.getSetId(), 1, "", "", tempSourceType.name(), version, countPaletteItem,
                                    tempSourceType == UIDataType.SourceType.DOWNLOAD, "", tempSectionName, "", "");
                            if (!TemplateManagers.getBrushDao().contains(palette.getGuid()) || tempSourceType == UIDataType.SourceType.SKU) {
                                data.colors.add(colorItem);
                                data.brushes.add(palette);
                                if (!TextUtils.isEmpty(patternGuid)) {
                                    // The filter stores the integer from TemplateManager.toInt
                                    // converted back to text, not the raw attribute.
                                    result.data.filters.add(new PatternValues(patternGuid, palette.getGuid(), source.sourceType.name(), 1,
                                            Integer.valueOf(intensityValue).toString(), "", ""));
                                }
                            }
                        }
                    } else if (node.getNodeName().equals("palettes")) {
                        // Each palette element under this node becomes one brush whose colors
                        // share one set id.
                        NodeList paletteNodes = ((Element) node).getElementsByTagName("palette");
                        for (int j = 0; j < paletteNodes.getLength(); j++) {
                            Element paletteElement = (Element) paletteNodes.item(j);
                            NodeList names = paletteElement.getElementsByTagName("name");
                            NodeList colorGroups = paletteElement.getElementsByTagName("colors");
                            NodeList shimmerGroups = paletteElement.getElementsByTagName("color_is_shimmers");
                            NodeList shimmerIntensities = paletteElement.getElementsByTagName("shimmer_intensity");
                            NodeList patternGroups = paletteElement.getElementsByTagName("patterns");
                            NodeList styleGroups = paletteElement.getElementsByTagName("styles");
                            String paletteGuid = paletteElement.getAttribute("guid");
                            // A palette already in the brush DAO is skipped unless the source is
                            // SKU, in which case it is parsed and added again.
                            if (TemplateManagers.getBrushDao().contains(paletteGuid) && tempSourceType != UIDataType.SourceType.SKU) {
                                continue;
                            }
                            // One set id for all colors and level colors of this palette; it
                            // becomes the brush's colorSetId.
                            String colorSetId = TemplateManager.newId();
                            int colorCount = 0;
                            List<String> engineColors;
                            NodeList engineColorGroups = paletteElement.getElementsByTagName("engine_colors");
                            // Only the first engine_colors group inside the palette is read, and
                            // its entries are matched to colors by index.
                            if (engineColorGroups.getLength() > 0) {
                                engineColors = new ArrayList<>();
                                NodeList engineColorNodes = ((Element) engineColorGroups.item(0)).getElementsByTagName("engine_color");
                                for (int k = 0; k < engineColorNodes.getLength(); k++) {
                                    Node engineColorNode = engineColorNodes.item(k);
                                    engineColors.add(engineColorNode.getTextContent().trim());
                                    Log.trace("TemplateParser", "engine color string=" + engineColorNode.getTextContent().trim());
                                }
                            } else {
                                engineColors = null;
                            }
                            if (colorGroups.getLength() > 0) {
                                Element colorsElement = (Element) colorGroups.item(0);
                                NodeList colorNodes = colorsElement.getElementsByTagName("color");
                                NodeList levelColorNodes = colorsElement.getElementsByTagName("level_color");
                                // The brush color count is the larger of the two lists, not their
                                // sum: 4 colors and 2 level colors give 4.
                                colorCount = Math.max(colorNodes.getLength(), levelColorNodes.getLength());
                                // Per-index intensities and shine values come from comma-separated
                                // attributes; each piece is passed to Integer.parseInt without
                                // trimming, so every piece must be a bare integer, and "80, 60"
                                // throws NumberFormatException.
                                String colorIntensities = paletteElement.getAttribute("color_intensities");
                                String[] intensities;
                                if (colorIntensities.isEmpty()) {
                                    intensities = new String[0];
                                } else {
                                    intensities = colorIntensities.split(",");
                                }
                                String shineIntensities = paletteElement.getAttribute("shine_intensities");
                                String[] shines;
                                if (shineIntensities.isEmpty()) {
                                    shines = new String[0];
                                } else {
                                    shines = shineIntensities.split(",");
                                }
                                String hairDyeMode = paletteElement.getAttribute("hair_dye_mode");
                                NodeList shimmerFlags;
                                // A count mismatch between shimmer flags and colors is only
                                // logged; parsing goes on with the same flag list.
                                if (shimmerGroups.getLength() > 0) {
                                    shimmerFlags = ((Element) shimmerGroups.item(0)).getElementsByTagName("color_is_shimmer");
                                    if (shimmerFlags != null) {
                                        int shimmerCount = shimmerFlags.getLength();
                                        if (shimmerCount != 0 && colorCount != shimmerCount) {
                                            Log.debug("TemplateParser", "parse() warning. colorCount(" + colorCount + ") != isShimmerCount(" + shimmerCount
                                                    + ") (paletteGuid=" + paletteGuid + ")");
                                        }
                                    }
                                } else {
                                    shimmerFlags = null;
                                }
                                for (int k = 0; k < colorNodes.getLength(); k++) {
                                    boolean isShimmer = TemplateManager.isShimmer(shimmerFlags, k);
                                    int shimmerIntensity = TemplateManager.shimmerIntensityAt(shimmerIntensities, k);
                                    Node colorNode = colorNodes.item(k);
                                    // Index k picks the k-th piece, and colors past the end of the
                                    // list get -1: with "80,60" and three colors, the third
                                    // intensity is -1.
                                    int intensity = k < intensities.length ? Integer.parseInt(intensities[k]) : -1;
                                    int shine = k < shines.length ? Integer.parseInt(shines[k]) : -1;
                                    String engineColor;
                                    if (engineColors != null && engineColors.size() > k) {
                                        engineColor = engineColors.get(k);
                                    } else {
                                        engineColor = null;
                                    }
                                    ColorValues colorItem = createItem(colorSetId, colorNode, intensity, isShimmer, shimmerIntensity, shine, tempSectionName, engineColor, hairDyeMode,
                                            tempSaveDate, tempSourceType.name());
                                    data.colors.add(colorItem);
                                }
                                // Level colors share the palette's set id and take intensity from
                                // their own attribute; they get no shimmer, shine or engine color.
                                for (int k = 0; k < levelColorNodes.getLength(); k++) {
                                    Node levelNode = levelColorNodes.item(k);
                                    ColorValues colorItem = createColorItem(colorSetId, TemplateManager.toInt(((Element) levelNode).getAttribute("intensity")), levelNode, tempSectionName);
                                    data.colors.add(colorItem);
                                }
                            }
                            // Only the first styles group is read; every style_guid must carry
                            // inner_ratio and feather_strength attributes, because getNamedItem
                            // returns null for a missing one before getNodeValue is called on it.
                            if (styleGroups.getLength() > 0) {
                                NodeList styleGuids = ((Element) styleGroups.item(0)).getElementsByTagName("style_guid");
                                for (int k = 0; k < styleGuids.getLength(); k++) {
                                    NamedNodeMap attributes = styleGuids.item(k).getAttributes();
                                    String innerRatio = attributes.getNamedItem("inner_ratio").getNodeValue();
                                    String featherStrength = attributes.getNamedItem("feather_strength").getNodeValue();
                                    int innerRatioValue = Integer.parseInt(innerRatio);
                                    int featherStrengthValue = Integer.parseInt(featherStrength);
                                    // The part's maximum is the constant 100.
                                    int maxValue = Integer.parseInt("100");
                                    String styleGuid = ((Element) styleGuids.item(k)).getTextContent().trim();
                                    // Each part row ties this palette guid to one style guid, with
                                    // the ratio and strength parsed as integers.
                                    data.parts.add(new PartValues(paletteGuid, styleGuid, innerRatioValue, featherStrengthValue, maxValue));
                                }
                            }
                            // Each pattern_guid inside the first patterns group yields a filter
                            // carrying the palette's computed colorCount and the raw
                            // color_intensities and hidden_intensity attributes.
                            if (patternGroups.getLength() > 0) {
                                NodeList patternGuids = ((Element) patternGroups.item(0)).getElementsByTagName("pattern_guid");
                                for (int k = 0; k < patternGuids.getLength(); k++) {
                                    Element patternGuidElement = (Element) patternGuids.item(k);
                                    String patternGuid = patternGuidElement.getTextContent().trim();
                                    String colorIntensities = patternGuidElement.getAttribute("color_intensities");
                                    String hiddenIntensity = patternGuidElement.getAttribute("hidden_intensity");
                                    data.filters.add(new PatternValues(patternGuid, paletteGuid, tempSourceType.name(), colorCount, colorIntensities, "", hiddenIntensity));
                                }
                            }
                            String paletteName = TemplateManager.textOf(names).toString();
                            String paletteThumbnail = basePath + paletteElement.getAttribute("thumbnail");
                            // The palette brush takes the next position in the section's shared
                            // counter; its thumbnail is basePath plus the attribute, even when the
                            // attribute is empty.
                            countPaletteItem++;
                            data.brushes.add(new BrushValues(paletteGuid, colorSetId, colorCount, paletteName, paletteThumbnail, tempSourceType.name(), version, countPaletteItem,
                                    tempSourceType == UIDataType.SourceType.DOWNLOAD, "", tempSectionName, "", ""));
                        }
                    } else if (node.getNodeName().equals("styles")) {
                        // Section-level styles keep inner_ratio and feather_strength as raw text;
                        // no part row links them here.
                        NodeList styleNodes = ((Element) node).getElementsByTagName("style");
                        for (int j = 0; j < styleNodes.getLength(); j++) {
                            Element styleElement = (Element) styleNodes.item(j);
                            String styleGuid = styleElement.getAttribute("guid");
                            String innerRatio = styleElement.getAttribute("inner_ratio");
                            String featherStrength = styleElement.getAttribute("feather_strength");
                            data.styles.add(new StyleValues(styleGuid, "", innerRatio, featherStrength, "", "", ""));
                        }
                    }
                }
            }
            // Presets are found anywhere under makeup and are read after every section, so their
            // effects can see the palettes and colors already collected.
            NodeList presets = makeup.getElementsByTagName("preset");
            for (int z = 0; z < presets.getLength(); z++) {
                Element preset = (Element) presets.item(z);
                NodeList effects = preset.getElementsByTagName("effect");
                // preset.getElementsByTagName also returns name elements nested inside effects, so
                // this list holds them as well as the preset's own name.
                NodeList presetNames = preset.getElementsByTagName("name");
                NodeList lookCategories = preset.getElementsByTagName("look_category");
                NodeList descriptions = preset.getElementsByTagName("description");
                String guid = preset.getAttribute("guid");
                String thumbnail = TemplateManager.resolveThumbnail(preset.getAttribute("thumbnail"), version);
                String previewImage = preset.getAttribute("preview_image");
                String supportedMode = preset.getAttribute("supported_mode");
                String lookType = preset.getAttribute("look_type");
                String presetName = TemplateManager.textOf(presetNames).toString();
                String presetDescription = TemplateManager.descriptionOf(descriptions).toString();
                // For each look_category, every locale in its map yields a transition row pairing
                // that locale's text with the default-locale text, and one shape row records the
                // default text as the preset's category.
                for (int c = 0; c < lookCategories.getLength(); c++) {
                    Map<UIDataType.LocaleEnum, String> localeMap = TemplateManager.localeMapOf(lookCategories.item(c));
                    Iterator<UIDataType.LocaleEnum> localeIterator = localeMap.keySet().iterator();
                    while (localeIterator.hasNext()) {
                        UIDataType.LocaleEnum localeEnum = localeIterator.next();
                        // The same default text is fetched for every locale of this map; it is
                        // null when the map has no def entry.
                        String defaultValue = localeMap.get(UIDataType.LocaleEnum.def);
                        String localeValue = localeMap.get(localeEnum);
                        data.transitions.add(new TransitionValues(localeEnum.name(), defaultValue, localeValue));
                    }
                    String categoryName = localeMap.get(UIDataType.LocaleEnum.def);
                    data.shapes.add(new ShapeValues(guid, lookType, categoryName, null, null, null, null));
                }
                // Effects are numbered from 1 by position, and each gets fresh ids for its effect
                // row and its color set.
                for (int k = 0; k < effects.getLength(); k++) {
                    boolean valid = true;
                    Element effect = (Element) effects.item(k);
                    NodeList effectNames = effect.getElementsByTagName("name");
                    List<LayerValues> masks = new ArrayList<>();
                    List<LayerValues> tattooMasks = new ArrayList<>();
                    String effectId = TemplateManager.newId();
                    String colorSetId = TemplateManager.newId();
                    String effectIndex = String.valueOf(k + 1);
                    UIDataType.LipstickProfile lipstickProfile = UIDataType.LipstickProfile.defaultProfile();
                    JSONObject effectInfo = new JSONObject();
                    NodeList patternGuidNodes = effect.getElementsByTagName("pattern_guid");
                    // Pattern names come from the preset's name elements, so every pattern created
                    // from this preset's effects shares the preset's name text.
                    NodeList presetNameNodes = preset.getElementsByTagName("name");
                    NodeList paletteGuidNodes = effect.getElementsByTagName("palette_guid");
                    NodeList patternThumbnailNodes = effect.getElementsByTagName("pattern_thumbnail");
                    NodeList effectTypeNodes = effect.getElementsByTagName("effect_type");
                    NodeList patternMasks = effect.getElementsByTagName("pattern_mask");
                    NodeList tattooMaskNodes = effect.getElementsByTagName("tattoo_mask");
                    NodeList colorNodes = effect.getElementsByTagName("color");
                    NodeList colorIntensities = effect.getElementsByTagName("color_intensity");
                    NodeList shimmerFlags = effect.getElementsByTagName("color_is_shimmer");
                    NodeList shimmerIntensities = effect.getElementsByTagName("shimmer_intensity");
                    NodeList intensityNodes = effect.getElementsByTagName("intensity");
                    NodeList hiddenIntensityNodes = effect.getElementsByTagName("hidden_intensity");
                    NodeList radiusNodes = effect.getElementsByTagName("radius");
                    NodeList lipstickProfiles = effect.getElementsByTagName("lipstick_profile");
                    NodeList levelColorNodes = effect.getElementsByTagName("level_color");
                    NodeList featherStrengths = effect.getElementsByTagName("feather_strength");
                    NodeList innerRatios = effect.getElementsByTagName("inner_ratio");
                    // Each single-value child is read from its first occurrence only; an absent
                    // pattern thumbnail, pattern guid, palette guid or effect type becomes null,
                    // while absent intensity, hidden intensity and radius become empty strings.
                    String patternThumbnail = patternThumbnailNodes.getLength() > 0 ? patternThumbnailNodes.item(0).getTextContent().trim() : null;
                    String patternName = presetNameNodes.getLength() > 0 ? TemplateManager.textOf(presetNameNodes).toString() : null;
                    String patternGuid = patternGuidNodes.getLength() > 0 ? patternGuidNodes.item(0).getTextContent().trim() : null;
                    String paletteGuid = paletteGuidNodes.getLength() > 0 ? paletteGuidNodes.item(0).getTextContent().trim() : null;
                    String effectType = effectTypeNodes.getLength() > 0 ? effectTypeNodes.item(0).getTextContent().trim() : null;
                    String intensity = intensityNodes.getLength() > 0 ? intensityNodes.item(0).getTextContent().trim() : "";
                    String hiddenIntensity = hiddenIntensityNodes.getLength() > 0 ? hiddenIntensityNodes.item(0).getTextContent().trim() : "";
                    String radius = radiusNodes.getLength() > 0 ? radiusNodes.item(0).getTextContent().trim() : "";
                    // Effect masks need an existing src file with no empty-src exemption, and only
                    // the position and eye box attributes are stored.
                    for (int m = 0; m < patternMasks.getLength() && valid; m++) {
                        NodeList maskNodes = ((Element) patternMasks.item(m)).getElementsByTagName("mask");
                        for (int n = 0; n < maskNodes.getLength(); n++) {
                            Element maskElement = (Element) maskNodes.item(n);
                            String srcPath = basePath + maskElement.getAttribute("src");
                            JSONObject maskInfo = new JSONObject();
                            try {
                                maskInfo.put("position", maskElement.getAttribute("position"));
                                maskInfo.put("eyeleft", maskElement.getAttribute("eyeleft"));
                                maskInfo.put("eyetop", maskElement.getAttribute("eyetop"));
                                maskInfo.put("eyeright", maskElement.getAttribute("eyeright"));
                                maskInfo.put("eyebottom", maskElement.getAttribute("eyebottom"));
                            } catch (JSONException ignored) {
                            }
                            String maskInfoText = maskInfo.toString();
                            if (!TemplateManager.fileExists(srcPath)) {
                                valid = false;
                                break;
                            }
                            masks.add(new LayerValues(patternGuid, String.valueOf(n + 1), srcPath, maskInfoText, "", ""));
                        }
                    }
                    // Tattoo masks of an effect follow the same rule and store the same five
                    // attributes, going to the overlays list.
                    for (int m = 0; m < tattooMaskNodes.getLength() && valid; m++) {
                        NodeList maskNodes = ((Element) tattooMaskNodes.item(m)).getElementsByTagName("mask");
                        for (int n = 0; n < maskNodes.getLength(); n++) {
                            Element maskElement = (Element) maskNodes.item(n);
                            String srcPath = basePath + maskElement.getAttribute("src");
                            JSONObject maskInfo = new JSONObject();
                            try {
                                maskInfo.put("position", maskElement.getAttribute("position"));
                                maskInfo.put("eyeleft", maskElement.getAttribute("eyeleft"));
                                maskInfo.put("eyetop", maskElement.getAttribute("eyetop"));
                                maskInfo.put("eyeright", maskElement.getAttribute("eyeright"));
                                maskInfo.put("eyebottom", maskElement.getAttribute("eyebottom"));
                            } catch (JSONException ignored) {
                            }
                            String maskInfoText = maskInfo.toString();
                            if (!TemplateManager.fileExists(srcPath)) {
                                valid = false;
                                break;
                            }
                            tattooMasks.add(new LayerValues(patternGuid, String.valueOf(n + 1), srcPath, maskInfoText, "", ""));
                        }
                    }
                    // A missing mask file ends the effect list of this preset.
                    if (!valid) {
                        break;
                    }
                    // Only a surplus of shimmer flags over color elements is logged; parsing
                    // continues.
                    if (shimmerFlags.getLength() != 0 && shimmerFlags.getLength() > colorNodes.getLength()) {
                        Log.debug("TemplateParser", "parse() warning. colorCount(0) != isShimmerCount(" + shimmerFlags.getLength() + ") (presetGUID=" + guid + ")");
                    }
                    // addPalette and colorCount are set by whichever of the color and level_color
                    // blocks runs last; when both run, the level_color block's count and decision
                    // replace those of the color block.
                    boolean addPalette = false;
                    int colorCount = 0;
                    String colorCountText = null;
                    if (colorNodes.getLength() > 0) {
                        colorCount = colorNodes.getLength();
                        colorCountText = String.valueOf(colorCount);
                        // Engine colors come from engine_color elements anywhere in the effect,
                        // matched to colors by index and used untrimmed.
                        NodeList engineColorNodes = effect.getElementsByTagName("engine_color");
                        String colorValues = null;
                        for (int m = 0; m < colorNodes.getLength(); m++) {
                            int colorIntensity;
                            // The m-th color_intensity element gives the m-th color's intensity;
                            // missing entries default to -1, and present ones must be bare
                            // integers.
                            if (colorIntensities.getLength() > m) {
                                colorIntensity = Integer.parseInt(colorIntensities.item(m).getTextContent().trim());
                            } else {
                                colorIntensity = -1;
                            }
                            boolean isShimmer = TemplateManager.isShimmer(shimmerFlags, m);
                            int shimmerIntensity = TemplateManager.shimmerIntensityAt(shimmerIntensities, m);
                            String engineColor;
                            if (engineColorNodes.getLength() > m) {
                                engineColor = engineColorNodes.item(m).getTextContent();
                            } else {
                                engineColor = "";
                            }
                            // An empty engine color is looked up from the referenced palette; that
                            // lookup returns a non-empty value only for wig effects.
                            if (engineColor.isEmpty()) {
                                engineColor = findEngineColor(paletteGuid, effectType, m);
                            }
                            // The effect type takes the place that sections fill with their
                            // section name.
                            ColorValues colorItem = createItem(colorSetId, colorNodes.item(m), colorIntensity, isShimmer, shimmerIntensity, -1, effectType, engineColor, null,
                                    tempSaveDate, tempSourceType.name());
                            if (colorValues == null) {
                                colorValues = colorItem.getColor();
                            } else {
                                colorValues = colorValues + "," + colorItem.getColor();
                            }
                            // A color with its own guid replaces the palette_guid read from the
                            // effect; with several such colors, the last one wins.
                            if (!colorItem.getGuid().isEmpty()) {
                                paletteGuid = colorItem.getGuid();
                            }
                            data.colors.add(colorItem);
                        }
                        // A brush is added for this effect only when no brush with this guid was
                        // collected earlier in this run and TemplateManager.isKnownPalette also
                        // returns false for it.
                        addPalette = !hasPalette(paletteGuid) && !TemplateManager.isKnownPalette(paletteGuid);
                    }
                    if (levelColorNodes.getLength() > 0) {
                        colorCount = levelColorNodes.getLength();
                        colorCountText = String.valueOf(colorCount);
                        // The lipstick profile is read only when level colors exist, from the
                        // first lipstick_profile; otherwise the default profile's type is written
                        // to effectInfo.
                        if (lipstickProfiles.getLength() > 0) {
                            UIDataType.LipstickProfile.LipstickType type = UIDataType.LipstickProfile.parseType(((Element) lipstickProfiles.item(0)).getAttribute("type"));
                            lipstickProfile = new UIDataType.LipstickProfile(type);
                        }
                        for (int m = 0; m < levelColorNodes.getLength(); m++) {
                            int colorIntensity;
                            if (colorIntensities.getLength() > m) {
                                colorIntensity = Integer.parseInt(colorIntensities.item(m).getTextContent().trim());
                            } else {
                                colorIntensity = -1;
                            }
                            ColorValues colorItem = createColorItem(colorSetId, colorIntensity, levelColorNodes.item(m), effectType);
                            if (!colorItem.getGuid().isEmpty()) {
                                paletteGuid = colorItem.getGuid();
                            }
                            data.colors.add(colorItem);
                        }
                        addPalette = !hasPalette(paletteGuid) && !TemplateManager.isKnownPalette(paletteGuid);
                    }
                    String styleGuid;
                    // A style is created only when both feather_strength and inner_ratio are
                    // present; it gets a new style guid and a part row with maximum 100.
                    if (featherStrengths.getLength() > 0 && innerRatios.getLength() > 0) {
                        styleGuid = TemplateManager.newId();
                        String featherStrength = featherStrengths.item(0).getTextContent().trim();
                        String innerRatio = innerRatios.item(0).getTextContent().trim();
                        data.styles.add(new StyleValues(styleGuid, "", innerRatio, featherStrength, "", "", ""));
                        // With no palette guid yet, the part is keyed by the color set id, which
                        // is also the guid the fallback brush below uses.
                        String stylePaletteGuid = paletteGuid != null ? paletteGuid : colorSetId;
                        data.parts.add(new PartValues(stylePaletteGuid, styleGuid, TemplateManager.toInt(innerRatio), TemplateManager.toInt(featherStrength),
                                TemplateManager.toInt("100")));
                    } else {
                        styleGuid = null;
                    }
                    try {
                        effectInfo.put("lipstick_type", lipstickProfile.getType().name());
                    } catch (JSONException ignored) {
                    }
                    // A pattern source is created only when the effect names a pattern_guid, and
                    // the masks read above are committed only with it.
                    if (patternGuid != null) {
                        String patternThumbnailPath = patternThumbnail != null ? basePath + patternThumbnail : null;
                        PatternSourceValues pattern = new PatternSourceValues(patternGuid, effectType, patternName, patternThumbnailPath, tempSourceType.name(), UIDataType.SupportMode.EDIT.name(),
                                version, tempSourceType == UIDataType.SourceType.DOWNLOAD, "", effectInfo.toString(), "");
                        // When a thumbnail is named, validity now depends only on that file
                        // existing; without one the pattern is kept, since valid is still true
                        // after the masks passed.
                        if (patternThumbnail != null) {
                            valid = TemplateManager.fileExists(patternThumbnailPath);
                        }
                        if (valid) {
                            for (LayerValues mask : masks) {
                                data.layers.add(mask);
                            }
                            for (LayerValues tattooMask : tattooMasks) {
                                data.overlays.add(tattooMask);
                            }
                            data.sources.add(pattern);
                        }
                    }
                    // Effect brushes get display order 0; when no guid is available the brush uses
                    // the color set id as its guid, and paletteGuid is set to it so the palette
                    // setting below points to this brush.
                    if (addPalette) {
                        if (paletteGuid != null) {
                            String paletteName = TemplateManager.textOf(effectNames).toString();
                            data.brushes.add(new BrushValues(paletteGuid, colorSetId, colorCount, paletteName, "", tempSourceType.name(), version, 0,
                                    tempSourceType == UIDataType.SourceType.DOWNLOAD, "", effectType, "", ""));
                        } else {
                            String paletteName = TemplateManager.textOf(effectNames).toString();
                            data.brushes.add(new BrushValues(colorSetId, colorSetId, colorCount, paletteName, "", tempSourceType.name(), version, 0,
                                    tempSourceType == UIDataType.SourceType.DOWNLOAD, "", effectType, "", ""));
                            paletteGuid = colorSetId;
                        }
                    }
                    // Intensity, hidden intensity and radius text are converted with
                    // TemplateManager.toInt and packed into a JSON setting stored as text on the
                    // effect.
                    IntensitySetting intensitySetting = new IntensitySettingBuilder().intensity(TemplateManager.toInt(intensity))
                            .hiddenIntensity(TemplateManager.toInt(hiddenIntensity)).radius(TemplateManager.toInt(radius)).build();
                    // paletteGuid can still be null here when no guid was found and no brush was
                    // added.
                    PaletteSetting paletteSetting = new PaletteSettingBuilder().paletteGuid(paletteGuid).version(version).build();
                    // The effect row links the preset guid, pattern guid and effect type, and
                    // records the color set id with its count text (null when the effect has no
                    // colors), its 1-based index and the style guid or null.
                    data.effects.add(new EffectBuilder(effectId, guid, patternGuid, effectType).palette(colorSetId, colorCountText)
                            .intensity(intensitySetting.toJsonObject().toString()).index(effectIndex)
                            .paletteSetting(paletteSetting.toJsonObject().toString()).style(styleGuid).build());
                }
                // supported_mode is upper-cased with the English locale, so "edit" becomes "EDIT"
                // whatever the device language; an empty value falls back to EDIT.
                String supportMode = supportedMode.isEmpty() ? UIDataType.SupportMode.EDIT.name() : supportedMode.toUpperCase(Locale.ENGLISH);
                boolean isDownload = tempSourceType == UIDataType.SourceType.DOWNLOAD;
                // The preset row is added even when its effect loop ended early on a missing mask
                // file; thumbnail and preview image are basePath-prefixed even when empty.
                data.items.add(new PresetBuilder(guid).version(version).name(presetName).description(presetDescription).thumbnail(basePath + thumbnail)
                        .previewImage(basePath + previewImage).sourceType(tempSourceType.name()).supportMode(supportMode).downloaded(isDownload).extra("").build());
            }
            // Translation elements anywhere under makeup add transition rows the same way look
            // categories do.
            NodeList localeTranslations = makeup.getElementsByTagName("Translation");
            for (int t = 0; t < localeTranslations.getLength(); t++) {
                Map<UIDataType.LocaleEnum, String> localeMap = TemplateManager.localeMapOf(localeTranslations.item(t));
                Iterator<UIDataType.LocaleEnum> localeIterator = localeMap.keySet().iterator();
                while (localeIterator.hasNext()) {
                    UIDataType.LocaleEnum localeEnum = localeIterator.next();
                    String defaultValue = localeMap.get(UIDataType.LocaleEnum.def);
                    String localeValue = localeMap.get(localeEnum);
                    data.transitions.add(new TransitionValues(localeEnum.name(), defaultValue, localeValue));
                }
            }
        } catch (ParserConfigurationException e) {
            // Each caught exception replaces result.error; rows already added to result.data stay.
            result.error = e;
        } catch (SAXException e) {
            result.error = e;
        } catch (IOException e) {
            result.error = e;
        } finally {
            // Once opened, the stream is closed on every path; a failure to close overwrites any
            // earlier error in result.error.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException logException) {
                    result.error = logException;
                }
            }
        }
        return;
    }

    /**
     * Builds one color row from a color element. The stored value is the element's trimmed text
     * passed through TemplateManager.normalizeColor, and the guid comes from its attribute. The
     * checksum combines category, title, the converted id, name and url; callers pass the shimmer
     * flag, shimmer intensity, engine color, shine and hair dye mode in those places. Callers also
     * pass the set id as row, the intensity as col, the section name or effect type as iconUrl and
     * the source type name as source.
     */
    protected ColorValues createItem(String row, Node node, int col, boolean category, int title, int name, String iconUrl, String id, String url, String type, String source) {
        Element itemXmlElement = (Element) node;
        String guid = itemXmlElement.getAttribute("guid");
        String engineColor = ChecksumUtils.toEngineColor(id);
        String checksum = ChecksumUtils.ofValues("", "", String.valueOf(category), String.valueOf(title), engineColor, String.valueOf(name), url).toString();
        String dataValue = TemplateManager.normalizeColor(itemXmlElement.getTextContent().trim());
        // col is stored as decimal text, so an intensity of -1 becomes "-1".
        return new ColorValues(row, iconUrl, dataValue, String.valueOf(col), source, checksum, guid, "");
    }

    /**
     * Builds a color row from a level_color element; the source type always comes from the
     * parser's own TemplateInfo, and the text must be exactly 12 characters to be parsed.
     */
    protected ColorValues createColorItem(String row, int col, Node node, String iconUrl) {
        Element itemXmlElement = (Element) node;
        String dataValue = itemXmlElement.getTextContent().trim();
        ColorValues item = null;
        // Any other length, including empty text, yields a placeholder row with value "000000", an
        // empty guid and the empty checksum; the element's guid attribute is not read.
        if (dataValue.length() != 12) {
            item = new ColorValues(row, iconUrl, "000000", String.valueOf(col), source.sourceType.name(), ChecksumUtils.empty().toString(), "", "");
        } else {
            String guid = itemXmlElement.getAttribute("guid");
            // Characters 0-1 and 2-3 are read as hex numbers and characters 6 onward become the
            // stored value, upper-cased: for "0A1400ff8800", r is 10, g is 20 and the value is
            // "FF8800". A non-hex character in the first four throws NumberFormatException.
            String name = dataValue.substring(6).toUpperCase(Locale.getDefault());
            int r = Integer.parseInt(dataValue.substring(0, 2), 16);
            int g = Integer.parseInt(dataValue.substring(2, 4), 16);
            // Only r and g vary in this checksum; the other arguments are constants.
            String checksum = ChecksumUtils.ofLevels(r, g, false, 0, "", 0, "").toString();
            item = new ColorValues(row, iconUrl, name, String.valueOf(col), source.sourceType.name(), checksum, guid, "");
        }
        return item;
    }

    /**
     * Returns the engine color stored on the index-th color of a palette, only when key is "wig";
     * any other key gets an empty string.
     */
    private String findEngineColor(String paletteGuid, String key, int index) {
        String engineColor = "";
        if (!"wig".equals(key)) {
            return engineColor;
        }
        List<ColorValues> items = Collections.emptyList();
        // Palettes collected earlier in this parse are searched before the brush DAO, so a palette
        // defined in this template is found without the stored copy.
        BrushValues palette = findPaletteByGuid(paletteGuid);
        if (palette != null) {
            items = listItemsByGuid(palette.getColorSetId());
        } else {
            BrushValues albumPalette = TemplateManagers.getBrushDao().get(paletteGuid);
            if (albumPalette != null) {
                items = TemplateManagers.getColorDao().listBySetId(albumPalette.getColorSetId());
            }
        }
        ColorValues item = null;
        // An index beyond the palette's colors leaves item null.
        if (items.size() > index) {
            item = items.get(index);
        }
        try {
            // With no item, the empty text is rejected by org.json with JSONException and the
            // empty default is returned; with an item, its attribute JSON is read and optString
            // gives an empty string when engine_color is absent.
            JSONObject jsonObject = new JSONObject(item != null ? item.getAttributes() : "");
            return jsonObject.optString("engine_color");
        } catch (JSONException e) {
            return engineColor;
        }
    }

    /**
     * Linear scan of the brushes collected so far in this run, returning the first whose guid
     * equals the argument, or null.
     */
    private BrushValues findPaletteByGuid(String guid) {
        Iterator<BrushValues> iterator = result.data.brushes.iterator();
        while (iterator.hasNext()) {
            BrushValues tempItem = iterator.next();
            if (tempItem.getGuid().equals(guid)) {
                return tempItem;
            }
        }
        return null;
    }

    /**
     * Collects, in insertion order, every color row collected so far whose set id equals the
     * argument, so index 0 is the first color added for that set; the list is newly built on each
     * call.
     */
    private List<ColorValues> listItemsByGuid(String guid) {
        List<ColorValues> resultItems = new ArrayList<>();
        Iterator<ColorValues> iterator = result.data.colors.iterator();
        while (iterator.hasNext()) {
            ColorValues tempItem = iterator.next();
            if (tempItem.getSetId().equals(guid)) {
                resultItems.add(tempItem);
            }
        }
        return resultItems;
    }

    /**
     * True when a brush with this guid was already collected in this run; stored brushes are not
     * consulted.
     */
    private boolean hasPalette(String guid) {
        return findPaletteByGuid(guid) != null;
    }

}
