/*
 * Toggles the message type button and brings the bar's alignment, hint and byte limit in line with
 * it.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class TypeButtonClickListener implements View.OnClickListener
{

    final MessageBar owner;

    TypeButtonClickListener(final MessageBar owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        // Flips the selection first; the alignment, hint and limit updates all read the new state,
        // and the subclass hook runs last.
        view.setSelected(!view.isSelected());
        owner.setTypeButtonAlignment(view.isSelected());
        owner.setEditHint(view.isSelected());
        owner.updateMaxLength(view.isSelected());
        owner.onTypeButtonClick(view);
    }
}
