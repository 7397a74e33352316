/*
 * Forwards send-button clicks to the bar's onSendClick hook; editor actions reach it too, through
 * performClick.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class SendClickListener implements View.OnClickListener
{

    final MessageBar owner;

    SendClickListener(final MessageBar owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.onSendClick();
    }
}
