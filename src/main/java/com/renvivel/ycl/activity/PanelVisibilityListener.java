/*
 * Mirrors a panel's visibility onto the activity's top and bottom toolbars. When it shows, both
 * toolbars show, and when it hides, both hide, top toolbar first each time.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.pages.live.ViewStateListener;

class PanelVisibilityListener implements ViewStateListener {

    final CameraActivity activity;

    PanelVisibilityListener(
            final CameraActivity activity
    ) {

        super();

        this.activity = activity;
    }

    @Override
    public void onShow() {

        activity.topToolbar.show();
        activity.bottomToolbar.show();
    }

    @Override
    public void onHide() {

        activity.topToolbar.hide();
        activity.bottomToolbar.hide();
    }
}
