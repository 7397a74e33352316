/*
 * Limits typed text to a byte length (32 by default) in a chosen charset (GBK by default) through
 * a ByteLengthFilter built from this view. The getters and setters change the limit and charset.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaxByteEditText extends EditText {
    int maxByteLength = 32;
    String encoding = "GBK";

    /**
     * Field initializers run after super() and before the constructor body, so the filter exists
     * when applyFilters runs.
     */
    private InputFilter byteLengthFilter = new ByteLengthFilter(this);

    public MaxByteEditText(Context context) {
        super(context);
        applyFilters();
    }

    public MaxByteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFilters();
    }

    private void applyFilters() {
        final InputFilter[] filter = new InputFilter[]{byteLengthFilter};
        // setFilters replaces the whole filter array, so filters set from XML attributes, such as
        // maxLength, are dropped.
        this.setFilters(filter);
    }

    public int getMaxByteLength() {
        return maxByteLength;
    }

    public void setMaxByteLength(int maxByteLength) {
        this.maxByteLength = maxByteLength;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
