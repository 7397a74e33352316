/*
 * A mutable bag of parsed template records, with one public collection for each kind of record.
 * Every collection starts as an empty ArrayList, so callers can add to it or loop over it without
 * null checks.
 */
package com.renvivel.ycl.template;

import com.renvivel.ycl.template.color.ColorValues;
import com.renvivel.ycl.template.color.TransitionValues;
import com.renvivel.ycl.template.effect.EffectValues;
import com.renvivel.ycl.template.item.BrushValues;
import com.renvivel.ycl.template.item.ItemValues;
import com.renvivel.ycl.template.item.PartValues;
import com.renvivel.ycl.template.layer.LayerValues;
import com.renvivel.ycl.template.pattern.PatternSourceValues;
import com.renvivel.ycl.template.database.PatternValues;
import com.renvivel.ycl.template.shape.ShapeValues;
import com.renvivel.ycl.template.style.StyleValues;
import com.renvivel.ycl.template.texture.TextureValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TemplateData {
    public Collection<PatternValues> filters = new ArrayList<>();
    public Collection<PatternSourceValues> sources = new ArrayList<>();
    public Collection<ColorValues> colors = new ArrayList<>();
    public Collection<LayerValues> layers = new ArrayList<>();
    /**
     * Uses the same value type as layers but is kept as a separate collection.
     */
    public Collection<LayerValues> overlays = new ArrayList<>();

    public Collection<ShapeValues> shapes = new ArrayList<>();
    public Collection<TextureValues> textures = new ArrayList<>();
    /**
     * Items and parts are declared as List, which gives callers indexed access; the other
     * collections are declared only as Collection.
     */
    public List<ItemValues> items = new ArrayList<>();
    public Collection<BrushValues> brushes = new ArrayList<>();
    public List<PartValues> parts = new ArrayList<>();
    public Collection<StyleValues> styles = new ArrayList<>();

    public Collection<EffectValues> effects = new ArrayList<>();
    public Collection<TransitionValues> transitions = new ArrayList<>();
}
