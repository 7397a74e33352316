/*
 * Holds a view and the chat holder, and adds the view to the chat through holder.addChatView when
 * run.
 */
package com.renvivel.ycl.pages.live;

import android.view.View;

class ViewUpdateRunnable implements Runnable
{

    final LiveFreeTextViewHolder holder;

    final View view;

    ViewUpdateRunnable(final LiveFreeTextViewHolder holder, final View view)
    {
        this.holder = holder;
        this.view = view;
    }

    public void run()
    {
        holder.addChatView(view);
    }
}
