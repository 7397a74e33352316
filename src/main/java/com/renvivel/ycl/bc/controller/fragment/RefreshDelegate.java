/*
 * Forwards a completion signal to its BaseTabListFragment, calling reload once for each
 * onComplete.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

class RefreshDelegate implements CompletionCallback {
    final BaseTabListFragment fragment;

    RefreshDelegate(final BaseTabListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.reload();
    }
}
