/*
 * Shared long-click handler for the managed RecyclerView's children; it resolves the adapter
 * position and forwards to the manager's OnItemLongClickListener.
 */
package com.renvivel.ycl.bc.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ItemClickManager owner;

    ItemLongClickListener(final ItemClickManager owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(final View view) {
        if (owner.itemLongClickListener != null) {
            final RecyclerView.ViewHolder holder = owner.recyclerView.getChildViewHolder(view);
            if (holder.getAdapterPosition() >= 0) {
                // The listener's return value goes back to Android, where true marks the long
                // click as handled.
                return owner.itemLongClickListener.onItemLongClick(owner.recyclerView, holder.getAdapterPosition(), view);
            }
        }
        // Reached with no listener or no adapter position; false leaves the long click unhandled.
        return false;
    }
}
