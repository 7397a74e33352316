/*
 * Forwards clicks on the video button to its panel, which opens the video track popup anchored at
 * the clicked view.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class VideoButtonClickListener implements View.OnClickListener
{

    final MediaControlsPanel owner;

    VideoButtonClickListener(final MediaControlsPanel owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.showVideoMenu(view);
    }

}
