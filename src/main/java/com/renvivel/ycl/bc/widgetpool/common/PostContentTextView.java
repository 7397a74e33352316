/*
 * Shows post text parsed from HTML, with its links tappable.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for post and comment text given as HTML; its links can be tapped.
 */
public class PostContentTextView extends TextView {

    public PostContentTextView(Context context) {
        super(context);
    }

    public PostContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostContentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextViewHTML(String html) {
        // A null string clears the text instead of being parsed; FROM_HTML_MODE_LEGACY separates
        // block elements with blank lines.
        setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        // LinkMovementMethod turns taps on the URL spans from the parsed HTML into link opens;
        // without it the links show but do nothing.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
