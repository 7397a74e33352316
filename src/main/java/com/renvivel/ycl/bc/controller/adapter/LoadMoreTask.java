package com.renvivel.ycl.bc.controller.adapter;

/**
 * Runs a reload and continues with loadMore only when reload returns true.
 */
class LoadMoreTask implements Runnable {
    final ListLoader loader;

    LoadMoreTask(ListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.adapter.reload()) {
            loader.adapter.loadMore();
        }
    }
}
