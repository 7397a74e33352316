/*
 * Shared click handler set on every child of the managed RecyclerView; it turns the clicked view
 * into its adapter position and forwards both to the manager's OnItemClickListener.
 */
package com.renvivel.ycl.bc.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ItemClickManager owner;

    ItemClickListener(final ItemClickManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // The listener is read at click time, so a later setItemClickListener call takes effect on
        // views that already have this handler.
        if (owner.itemClickListener != null) {
            final RecyclerView.ViewHolder holder = owner.recyclerView.getChildViewHolder(view);
            // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
            // current adapter position, for example while adapter updates are pending, and such
            // clicks are dropped.
            if (holder.getAdapterPosition() >= 0) {
                owner.itemClickListener.onItemClick(owner.recyclerView, holder.getAdapterPosition(), view);
            }
        }
    }
}
