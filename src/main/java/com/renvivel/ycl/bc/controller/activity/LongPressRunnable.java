/*
 * Delayed action posted by LongPressTouchListener. It clears the click listener on the touch
 * listener's target view and reports the holder's post to the activity's long-press handler.
 */
package com.renvivel.ycl.bc.controller.activity;

class LongPressRunnable
        implements Runnable
{

    LongPressRunnable(LongPressTouchListener longpresstouchlistener)
    {
        super();
        owner = longpresstouchlistener;
    }

    public void run()
    {
        // The click listener stays cleared afterwards, since nothing here puts it back.
        owner.view.setOnClickListener(null);
        owner.detailView.activity.onPostLongPressed(owner.detailView.post);
    }

    final LongPressTouchListener owner;
}
