/*
 * Forwards clicks on the audio button to its panel, which opens the audio track popup anchored at
 * the clicked view.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class AudioButtonClickListener implements View.OnClickListener
{

    final MediaControlsPanel owner;

    AudioButtonClickListener(final MediaControlsPanel owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.showAudioMenu(view);
    }
}
