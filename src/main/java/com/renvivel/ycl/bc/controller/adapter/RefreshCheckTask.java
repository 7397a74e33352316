package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.controller.fragment.BaseListFragment;

/**
 * Restarts the owner's adapter only when its rows are stale.
 */
class RefreshCheckTask implements Runnable {
    final BaseListFragment owner;

    RefreshCheckTask(BaseListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adapter.isStale()) {
            owner.adapter.cancelLoading();
        }
    }
}
