package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.widgetpool.common.CompletionCallback;

class RefreshDelegate implements CompletionCallback {
    final BaseListFragment2 fragment;

    RefreshDelegate(final BaseListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // Reloads the fragment once the awaited operation completes.
        fragment.reload();
    }
}
