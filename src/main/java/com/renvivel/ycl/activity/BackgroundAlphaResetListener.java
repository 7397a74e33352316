/*
 * Sets the activity's window alpha back to 1.0, fully opaque, whenever the popup it is attached to
 * is dismissed.
 */
package com.renvivel.ycl.activity;

import android.widget.PopupWindow;

class BackgroundAlphaResetListener implements PopupWindow.OnDismissListener
{
    final LiveAudienceActivity activity;

    BackgroundAlphaResetListener(LiveAudienceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        activity.setWindowAlpha(1.0F);
    }
}
