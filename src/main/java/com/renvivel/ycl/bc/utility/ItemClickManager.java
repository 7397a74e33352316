/*
 * Gives a RecyclerView item click and long-click callbacks. The constructor registers
 * ChildAttachListener, which puts one shared click handler and one shared long-click handler on
 * each attached child, and those handlers read the item listener fields of this manager when an
 * event arrives. Its fields are package-private so those helper classes can read them.
 */
package com.renvivel.ycl.bc.utility;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickManager {

    final RecyclerView recyclerView;
    /**
     * One instance serves all rows and holds no per-row state.
     */
    final View.OnClickListener clickListener = new ItemClickListener(this);
    final View.OnLongClickListener longClickListener = new ItemLongClickListener(this);
    OnItemClickListener itemClickListener;
    /**
     * Package-private; ChildAttachListener and ItemLongClickListener read it, and it stays null
     * unless code in this package assigns it.
     */
    OnItemLongClickListener itemLongClickListener;
    private final RecyclerView.OnChildAttachStateChangeListener attachStateListener = new ChildAttachListener(this);

    public ItemClickManager(RecyclerView view) {
        recyclerView = view;
        // Registered once here, so only children attached after construction are wired up.
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public ItemClickManager setItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

}
