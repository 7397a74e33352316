/*
 * Retry button on the offline empty layout; calls refreshContent, which cancels the adapter's
 * current loading when an adapter exists.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseListFragment fragment;

    RetryClickListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshContent();
    }
}
