/*
 * Finishes one PagedAdapter page fetch. A page shorter than PAGE_SIZE (20) marks the end, so no
 * further loads trigger. The loading flag is cleared so the next page can start, and the offset
 * grows by the page size: a 12-item page sets endReached and adds 12.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.utility.AsyncCallback;

import java.util.List;

class PageLoadCallback extends AsyncCallback {
    final PagedAdapter adapter;

    PageLoadCallback(PagedAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected void onDone(Object result) {
        List page = (List) result;
        handlePage(page);
    }

    protected void handlePage(List page) {
        if (page.size() < PagedAdapter.PAGE_SIZE) {
            adapter.endReached = true;
        }

        adapter.loading = false;
        adapter.loadedCount += page.size();
        adapter.onPageLoaded(page);
        adapter.fragment.onLoadFinished();
    }
}
