/*
 * Forwards taps on the message field to the bar's onEditClick hook, which subclasses override.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class MessageBarEditClickListener implements View.OnClickListener
{

    final MessageBar owner;

    MessageBarEditClickListener(final MessageBar owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.onEditClick();
    }
}
