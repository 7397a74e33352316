package com.renvivel.ycl.pages.live;

import android.view.View;

/**
 * Attaching it makes the view clickable, so taps stop here without any action.
 */
final class NoOpClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        //no action( disable OnClickEvent for the view parent)
    }
}
