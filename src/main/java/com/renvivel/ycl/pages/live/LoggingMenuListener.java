/*
 * Switches verbose logging for all player log tags on or off, depending on which popup menu item
 * is chosen.
 */
package com.renvivel.ycl.pages.live;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.exoplayerfork.util.VerboseLogUtil;

class LoggingMenuListener implements PopupMenu.OnMenuItemClickListener
{

    final MediaControlsPanel owner;

    LoggingMenuListener(final MediaControlsPanel owner)
    {
        this.owner = owner;
    }

    /**
     * Any item id other than 1 turns verbose logging off; returning true marks the click as
     * handled.
     */
    public boolean onMenuItemClick(MenuItem item)
    {
        // Item 0 is normal logging, item 1 verbose.
        VerboseLogUtil.setEnableAllTags(item.getItemId() == 1);
        return true;
    }
}
