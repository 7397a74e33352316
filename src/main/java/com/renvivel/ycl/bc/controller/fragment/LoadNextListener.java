/*
 * Answers the refresh layout's load-next signal by marking the adapter as having more pages via
 * reloadAdapter.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

class LoadNextListener implements CompletionCallback {
    final BaseListFragment fragment;

    LoadNextListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.reloadAdapter();
    }
}
