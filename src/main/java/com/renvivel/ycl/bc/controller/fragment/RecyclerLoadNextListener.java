/*
 * Relays the refresh layout's load-next signal to the recycler fragment's onLoadNext, which does
 * nothing unless a subclass overrides it.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

class RecyclerLoadNextListener implements CompletionCallback {
    final BaseRecyclerFragment fragment;

    RecyclerLoadNextListener(BaseRecyclerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.onLoadNext();
    }
}
