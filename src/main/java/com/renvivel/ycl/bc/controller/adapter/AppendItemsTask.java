/*
 * Runnable that appends a batch of items to the owning fragment's adapter and then signals a data
 * change so the list redraws with them.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.controller.fragment.BaseListFragment;

import java.util.ArrayList;

class AppendItemsTask implements Runnable {
    final BaseListFragment owner;
    final ArrayList items;

    AppendItemsTask(BaseListFragment owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.adapter.addAll(items);
        owner.adapter.notifyDataSetChanged();
    }
}
