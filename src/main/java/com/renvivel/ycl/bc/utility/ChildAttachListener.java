/*
 * Attach hook for a RecyclerView owned by an ItemClickManager: each child view that is attached
 * gets the manager's shared click and long-click listeners, but only when the matching item
 * listener is already set.
 */
package com.renvivel.ycl.bc.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final ItemClickManager owner;

    ChildAttachListener(final ItemClickManager manager) {
        this.owner = manager;
    }

    @Override
    public void onChildViewAttachedToWindow(final View view) {
        // Checked at attach time, so children attached before an item listener was set get no
        // click handler until they are attached again.
        if (owner.itemClickListener != null) {
            view.setOnClickListener(owner.clickListener);
        }
        if (owner.itemLongClickListener != null) {
            view.setOnLongClickListener(owner.longClickListener);
        }
    }

    /**
     * Nothing is undone on detach; the view keeps the listeners, which stay valid because they
     * read the manager at click time.
     */
    @Override
    public void onChildViewDetachedFromWindow(final View view) {
    }
}
