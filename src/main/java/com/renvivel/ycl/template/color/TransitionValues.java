package com.renvivel.ycl.template.color;

import android.content.ContentValues;

/**
 * One translation of a template text: the text in the default locale and in one other locale.
 */
public class TransitionValues {
    public static final String[] COLUMNS = { "Locale", "DefaultText", "Text" };

    private final String locale;
    private final String defaultText;
    private final String text;

    public TransitionValues(String locale, String defaultText, String text) {
        this.locale = locale;
        this.defaultText = defaultText;
        this.text = text;
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Locale", locale);
        contentValues.put("DefaultText", defaultText);
        contentValues.put("Text", text);
        return contentValues;
    }
}
