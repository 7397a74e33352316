// Stand-in for the recycler-view drag/swipe helper library (its obfuscated names as the code imports
// them): the adapter side of dragging. Driven by com.b.a.a.a.DragSwipeManager.
package com.b.a.a.a.b;

import android.support.v7.widget.RecyclerView;

public interface e
{
    /** May a drag start at the touch point x, y of the item at position? */
    boolean a(RecyclerView.ViewHolder holder, int position, int x, int y);

    /** The positions the dragged item may move within. */
    j a(RecyclerView.ViewHolder holder, int position);

    /** Moves the item at fromPosition to toPosition. */
    void a(int fromPosition, int toPosition);

    /** True when the adapter takes the drop itself; false lets the manager move the item with a(from, to). */
    boolean b(int draggingPosition, int dropPosition);
}
