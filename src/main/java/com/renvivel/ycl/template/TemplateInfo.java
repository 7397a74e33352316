/*
 * Template title, description and source type. The strings default to "" and the source type to
 * DEFAULT, and the constructor is protected.
 */
package com.renvivel.ycl.template;

public class TemplateInfo {
    public String title = "";
    public String description = "";
    public UIDataType.SourceType sourceType = UIDataType.SourceType.DEFAULT;

    protected TemplateInfo() {}
}
