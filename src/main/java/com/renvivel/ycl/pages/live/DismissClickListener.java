/*
 * Closes the shared user-control popup held statically by the chat view holder.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        LiveFreeTextViewHolder.userControlPopup.dismiss();
    }
}
