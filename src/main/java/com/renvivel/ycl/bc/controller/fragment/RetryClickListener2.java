package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

/**
 * Bound as retryClickListener; each click calls the owner's retry().
 */
class RetryClickListener2 implements View.OnClickListener {
    final BaseListFragment2 owner;

    RetryClickListener2(BaseListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.retry();
    }
}
