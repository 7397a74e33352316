// Stand-in for the video player fork (com.google.android.exoplayerfork): a plain device-side part, the view that shows the current cues.
package com.google.android.exoplayerfork.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class SubtitleLayout extends TextView {
    public SubtitleLayout(Context context) {
        super(context);
    }

    public SubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCues(List<Cue> cues) {
        StringBuilder text = new StringBuilder();
        if (cues != null) {
            for (Cue cue : cues) {
                text.append(text.length() == 0 ? "" : "\n").append(cue.text);
            }
        }
        setText(text);
    }

    public void setStyle(CaptionStyleCompat style) {
        setTextColor(style.foregroundColor);
        setShadowLayer(1f, 0f, 0f, style.backgroundColor);
    }

    /**
     * The library keeps the fraction, rescaling on resize; this stub sets it once and skips height
     * 0.
     */
    public void setFractionalTextSize(float fractionOfHeight) {
        if (getHeight() > 0) {
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getHeight() * fractionOfHeight);
        }
    }
}
