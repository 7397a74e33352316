package com.renvivel.ycl.pages.live;

import android.view.View;

/**
 * Forwards taps on the edit field to the owner's onEditClick hook.
 */
class EditClickListener2 implements View.OnClickListener
{

    final MessageBar owner;

    EditClickListener2(final MessageBar owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.onEditClick();
    }
}
