/*
 * Stand-in for the emojicon library's EmojiconEditText (com.rockerhieu.emojicon): an EditText that
 * takes and shows emoji through the system's own emoji font, as the library does with its
 * "use system default" setting.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
