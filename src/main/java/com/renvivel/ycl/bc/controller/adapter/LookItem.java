/*
 * Read-only view of a look: its display title, description and backing TemplateEffect.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.template.TemplateEffect;

public interface LookItem {
    public String getTitle();

    public String getDescription();

    public TemplateEffect getTemplate();
}
