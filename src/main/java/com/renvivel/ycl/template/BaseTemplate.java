/*
 * Holds an optional path for template subclasses; the no-argument constructor leaves it null.
 */
package com.renvivel.ycl.template;

public class BaseTemplate {
    protected String fullPath;

    public BaseTemplate() {
    }

    public BaseTemplate(final String fullPath) {
        this.fullPath = fullPath;
    }
}
