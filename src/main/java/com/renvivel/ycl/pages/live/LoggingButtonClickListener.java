/*
 * Forwards clicks on the logging button to its panel, which opens the normal-or-verbose logging
 * popup anchored at the clicked view.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class LoggingButtonClickListener implements View.OnClickListener
{

    final MediaControlsPanel owner;

    LoggingButtonClickListener(final MediaControlsPanel owner)
    {
        this.owner = owner;
    }

    public void onClick(final View view)
    {
        owner.showLoggingMenu(view);
    }

}
