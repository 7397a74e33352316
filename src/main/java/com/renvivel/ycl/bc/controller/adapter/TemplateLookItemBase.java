/*
 * Abstract LookItem base whose title defaults to an empty string. The constructor ignores its
 * template argument, so subclasses store their own.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.TemplateManager;

abstract class TemplateLookItemBase implements LookItem {

    /**
     * Looked up once by id in TemplateManager when the class initializes.
     */
    protected final static TemplateEffect defaultLook = TemplateManager.getTemplateById("default_original_looks");

    public TemplateLookItemBase(TemplateEffect template) {
    }

    @Override
    public String getTitle() {
        return "";
    }

}
