/*
 * Stateless click handler; any click closes the popup held statically by LiveFreeTextViewHolder.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

/**
 * Closes the manage popup.
 */
final class ExitClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        LiveFreeTextViewHolder.managepopup.dismiss();
    }
}
