/*
 * A RelativeLayout that implements Checkable by keeping its checked state in the view's selected
 * flag.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        // Checking and selecting are the same state here, so selected-state drawables follow the
        // checked value.
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return isSelected();
    }

    @Override
    public void toggle() {
        // The flip goes through isChecked, so a setSelected call made elsewhere also changes which
        // way toggle goes.
        setSelected(!isChecked());
    }

}
