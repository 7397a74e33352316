/*
 * Restores the activity window's alpha to fully opaque (1.0) whenever the popup it is attached to
 * closes.
 */
package com.renvivel.ycl.activity;

import android.widget.PopupWindow;

class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

    final CameraActivity activity;

    WindowAlphaResetListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        activity.setWindowAlpha(1.0f);
    }
}
