package com.renvivel.ycl.bc.controller.adapter;

/**
 * Reloads the owner's adapter only when it reports that a reload is needed.
 */
class RefreshCheckTask implements Runnable {
    final ListHost owner;

    RefreshCheckTask(ListHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.adapter.needsReload()) {
            owner.adapter.reload();
        }
    }
}
