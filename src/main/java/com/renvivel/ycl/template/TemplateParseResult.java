/*
 * Pairs the outcome of a template parse with its data. error starts null and data starts as an
 * empty TemplateData, so data is never null.
 */
package com.renvivel.ycl.template;

public class TemplateParseResult {
    Exception error;
    TemplateData data = new TemplateData();

    TemplateParseResult() {}
}
