/*
 * Makes a LinearLayout checkable for ListView choice modes by storing the checked flag in the
 * activated state, so activated-state drawables show the selection; setChecked also reports each
 * change to an optional listener.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private ItemCheckListener checkedListener;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        setActivated(checked);
        if (checkedListener != null) {
            checkedListener.onItemCheckChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        // Checked is read back from activated, so setActivated called elsewhere changes this too.
        return isActivated();
    }

    @Override
    public void toggle() {
        setActivated(!isChecked());
    }

}
