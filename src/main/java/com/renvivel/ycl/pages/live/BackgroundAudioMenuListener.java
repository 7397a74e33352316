/*
 * Handles the background-audio toggle in the audio popup by flipping the panel's flag; any other
 * item is passed on by returning false.
 */
package com.renvivel.ycl.pages.live;

import android.view.MenuItem;
import android.widget.PopupMenu;

class BackgroundAudioMenuListener implements PopupMenu.OnMenuItemClickListener
{

    final MediaControlsPanel owner;

    final MenuItem item;

    BackgroundAudioMenuListener(final MediaControlsPanel owner, final MenuItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    public boolean onMenuItemClick(MenuItem item)
    {
        if (item == this.item)
        {
            // The checked state is read before anything changes it, so the flag becomes its
            // opposite; the item's own check mark is not changed here.
            owner.backgroundAudioEnabled = !item.isChecked();
            return true;
        }
        return false;
    }
}
