/*
 * Models a makeup catalog as a tree of public-field classes: a list of presets plus one field per
 * makeup category, where each category class inherits MakeupBase's lists of patterns, palettes and
 * colors. getAllMakeups is the only behaviour; it collects whichever category fields are set.
 * Effect holds palette_guid and pattern_guid values next to the guid attributes that Palette and
 * Pattern carry. Name, Description and Look_category share Localized's def field and its fixed set
 * of language-code fields.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.ModelX;
import com.renvivel.model.ModelX.Attribute;
import com.renvivel.model.ModelX.ValueElement;

import java.util.ArrayList;

public class Makeup extends ModelX {

    /**
     * Not initialized here, so it stays null unless filled in, and getAllMakeups never includes
     * presets.
     */
    public ArrayList<Preset> presets;
    public Eye_shadow eye_shadow;
    public Eye_line eye_line;
    public Eye_lash eye_lash;
    public Lipstick lipstick;
    public Blush blush;
    public Eye_brow eye_brow;
    public Face_art face_art;
    public Skin_toner skin_toner;
    public Mustache mustache;

    /**
     * The nine category subclasses add no members; distinct types let each field have its own
     * class while all share MakeupBase's lists.
     */
    public static class Eye_shadow extends MakeupBase {

    }

    public static class Eye_line extends MakeupBase {

    }

    public static class Eye_lash extends MakeupBase {

    }

    public static class Lipstick extends MakeupBase {

    }

    public static class Blush extends MakeupBase {

    }

    public static class Eye_brow extends MakeupBase {

    }

    public static class Face_art extends MakeupBase {

    }

    public static class Skin_toner extends MakeupBase {
    }

    public static class Mustache extends MakeupBase {

    }

    /**
     * Builds a new list on each call, so changing the result does not touch the fields. Unset
     * categories are skipped rather than added as null, and the order is fixed from eye_shadow to
     * mustache: with only blush and lipstick set the result is [lipstick, blush], and with none
     * set it is empty.
     */
    public ArrayList<MakeupBase> getAllMakeups() {
        ArrayList<MakeupBase> makeups = new ArrayList<>();
        if (eye_shadow != null) {
            makeups.add(eye_shadow);
        }
        if (eye_line != null) {
            makeups.add(eye_line);
        }
        if (eye_lash != null) {
            makeups.add(eye_lash);
        }
        if (lipstick != null) {
            makeups.add(lipstick);
        }
        if (blush != null) {
            makeups.add(blush);
        }
        if (eye_brow != null) {
            makeups.add(eye_brow);
        }
        if (face_art != null) {
            makeups.add(face_art);
        }
        if (skin_toner != null) {
            makeups.add(skin_toner);
        }
        if (mustache != null) {
            makeups.add(mustache);
        }

        return makeups;
    }

    /**
     * All three lists start null, so callers must check before iterating.
     */
    public static class MakeupBase extends ModelX {
        public ArrayList<Pattern> patterns;
        public ArrayList<Palette> palettes;
        public ArrayList<Color> colors;
    }

    public static class Palette extends ModelX {
        public Attribute guid;
        /**
         * Unlike MakeupBase, this list holds Pattern_guid values rather than full Pattern objects,
         * and each also carries a color_intensities attribute.
         */
        public ArrayList<Pattern_guid> patterns;
        public ArrayList<Color> colors;

        public static class Pattern_guid extends ValueElement {
            public Attribute color_intensities;
        }
    }


    public static class Pattern extends ModelX {
        public Attribute guid;
        public Attribute thumbnail;
        /**
         * Each Mask in this list is a flat set of Attribute fields with no nested structure.
         */
        public ArrayList<Mask> pattern_mask;

        public static class Mask extends ModelX {
            public Attribute src;
            public Attribute shapesrc;
            public Attribute position;
            public Attribute modelanchorlefttop;
            public Attribute eyeleft;
            public Attribute eyetop;
            public Attribute eyeright;
            public Attribute eyebottom;
            public Attribute browhead;
            public Attribute browtop;
            public Attribute browtail;
            public Attribute basiceyehead;
            public Attribute basiceyetail;
            public Attribute basiceyetop;
            public Attribute basicbrowhead;
            public Attribute basicbrowtail;
            public Attribute basicbrowtop;
        }

    }

    /**
     * Color_intensity and Color add nothing to ValueElement; the separate types let Effect keep
     * its two lists apart.
     */
    public static class Color_intensity extends ValueElement {
    }

    public static class Color extends ValueElement {
    }

    public static class Preset extends ModelX {
        public Attribute guid;
        public Attribute look_type;
        public Attribute supported_mode;
        public Attribute thumbnail;
        public ArrayList<Look_category> look_categories;
        public Name name;
        public Description description;
        public ArrayList<Effect> effects;
    }

    /**
     * Single settings here are ValueElement fields, while Palette, Pattern and Preset use
     * Attribute for their guid.
     */
    public static class Effect extends ModelX {
        public ValueElement effect_type;
        public ValueElement hidden_intensity;
        public ValueElement palette_guid;
        public ValueElement pattern_guid;
        public ArrayList<Color> colors;
        public ArrayList<Color_intensity> color_intensities;
    }

    public static class Name extends Localized {
    }

    public static class Description extends Localized {
    }

    public static class Look_category extends Localized {
    }

    /**
     * Every field starts null, and nothing here chooses between def and the code fields, so that
     * choice is left to callers.
     */
    public static class Localized extends ModelX {
        public ValueElement def;
        public ValueElement enu;
        public ValueElement tur;
        public ValueElement deu;
        public ValueElement fra;
        public ValueElement esp;
        public ValueElement ita;
        public ValueElement rus;
        public ValueElement nld;
        public ValueElement prt;
        public ValueElement cht;
        public ValueElement chs;
        public ValueElement jpn;
        public ValueElement kor;
        public ValueElement idn;
        public ValueElement mys;
        public ValueElement tha;
    }

}
