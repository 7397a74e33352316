/*
 * When a popup closes, sets the window alpha back to fully opaque through the view holder.
 */
package com.renvivel.ycl.pages.live;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener
{

    public void onDismiss()
    {
        LiveFreeTextViewHolder.setWindowAlpha(1.0f);
    }
}
