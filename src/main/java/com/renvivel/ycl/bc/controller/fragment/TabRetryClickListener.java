/*
 * Click handler that calls the owner's retry, which loads the adapter when one is set, without
 * checking whether a load is running.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class TabRetryClickListener implements View.OnClickListener {
    final BaseTabListFragment owner;

    TabRetryClickListener(BaseTabListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.retry();
    }
}
