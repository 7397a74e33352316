package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.rockerhieu.emojicon.EmojiconTextView;

/**
 * Text of a post or comment, given as HTML; its links can be tapped.
 */
public class PostContentTextView extends EmojiconTextView
{
    public PostContentTextView(Context context)
    {
        super(context);
    }

    public PostContentTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PostContentTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setTextViewHTML(String html)
    {
        setText(Html.fromHtml(html == null ? "" : html));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
