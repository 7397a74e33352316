/*
 * Lays out the icon above a label in a centred vertical column. setPressed shows the label at full
 * opacity on press and fades it out over 150 ms on release, leaving the end of the fade to
 * ArcViewHideListener.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One item of the arc menu: its icon, and a label shown while the item is pressed.
 */
public class ArcView extends LinearLayout {

    final ImageView iconView;
    final TextView labelView;
    private final String label;

    public ArcView(Context context, int iconRes, String label) {
        super(context);
        this.label = label;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        addView(iconView);
        labelView = new TextView(context);
        // Invisible rather than gone, so the label keeps its space and the icon does not shift
        // when it appears.
        labelView.setVisibility(View.INVISIBLE);
        addView(labelView);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            // Stops any fade still running and restores full opacity, so a quick re-press shows
            // the label at once.
            labelView.animate().cancel();
            labelView.setAlpha(1f);
            labelView.setText(label);
            labelView.setVisibility(View.VISIBLE);
        } else if (labelView.getVisibility() == View.VISIBLE) {
            labelView.animate().alpha(0f).setDuration(150).setListener(new ArcViewHideListener(this));
        }
    }
}
