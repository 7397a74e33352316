/*
 * LookItem backed by one TemplateEffect, which supplies the description, the template and, in
 * place of the base class's title, its name.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.template.TemplateEffect;

class TemplateLookItem extends TemplateLookItemBase {
    private final TemplateEffect template;

    TemplateLookItem(TemplateEffect template) {
        super(template);
        this.template = template;
    }

    @Override
    public String getDescription() {
        return this.template.getDescription();
    }

    @Override
    public String getTitle() {
        // The base title is an empty string, so this returns the template's name.
        String title = super.getTitle();
        return title == null || title.isEmpty() ? template.getName() : title;
    }

    @Override
    public TemplateEffect getTemplate() {
        return template;
    }
}
