/*
 * Scrolls the holder's chat window all the way down when run, bringing the bottom of the chat into
 * view.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class ScrollToBottomRunnable implements Runnable
{

    final LiveFreeTextViewHolder holder;

    ScrollToBottomRunnable(final LiveFreeTextViewHolder holder)
    {
        this.holder = holder;
    }

    public void run()
    {
        holder.chatWindow.fullScroll(View.FOCUS_DOWN);
    }
}
