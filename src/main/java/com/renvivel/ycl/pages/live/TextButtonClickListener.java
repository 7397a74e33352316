package com.renvivel.ycl.pages.live;

import android.view.View;

/**
 * Opens the text track menu anchored to the tapped button.
 */
class TextButtonClickListener implements View.OnClickListener
{

    final MediaControlsPanel owner;

    TextButtonClickListener(final MediaControlsPanel owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.showTextMenu(view);
    }

}
