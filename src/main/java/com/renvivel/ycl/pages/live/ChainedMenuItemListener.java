/*
 * Routes clicks in a track popup: an optional extra listener sees each item first, and anything it
 * does not consume goes to the panel's track hook with this listener's fixed track type.
 */
package com.renvivel.ycl.pages.live;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ChainedMenuItemListener implements PopupMenu.OnMenuItemClickListener
{

    final MediaControlsPanel owner;

    final PopupMenu.OnMenuItemClickListener listener;

    final int trackIndex;

    ChainedMenuItemListener(final MediaControlsPanel owner, final PopupMenu.OnMenuItemClickListener listener,
            final int trackIndex)
    {
        this.owner = owner;
        this.listener = listener;
        this.trackIndex = trackIndex;
    }

    public boolean onMenuItemClick(final MenuItem item)
    {
        // Short-circuit order: a null listener is skipped, and the panel hook runs only when the
        // first listener returns false.
        return (listener != null && listener.onMenuItemClick(item))
                || owner.onTrackMenuItemClick(item, trackIndex);
    }
}
