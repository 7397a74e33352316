/*
 * Forwards item view clicks and long clicks to the holder's actions, dropping them while the
 * holder's adapter position is negative. A dropped long click returns false, so it is not
 * consumed.
 */
package com.renvivel.ycl.callbacks;

import android.view.View;

class ClickDelegate implements View.OnClickListener, View.OnLongClickListener
{
    final ItemViewHolder holder;

    ClickDelegate(ItemViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        if (holder.getAdapterPosition() >= 0)
        {
            holder.invokeClickAction();
        }
    }

    @Override
    public boolean onLongClick(View v)
    {
        return holder.getAdapterPosition() < 0 ? false : holder.invokeLongClickAction();
    }
}
