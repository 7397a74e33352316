package com.renvivel.ycl.bc.controller.adapter;

/**
 * Restarts the adapter's loading and asks for the next page only when the restart took place.
 */
class LoadMoreTask implements Runnable {
    final ListLoader loader;

    LoadMoreTask(ListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.adapter.tryCancelLoading()) {
            loader.adapter.loadNextPage();
        }
    }
}
