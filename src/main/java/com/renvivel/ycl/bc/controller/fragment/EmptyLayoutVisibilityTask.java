/*
 * Posted by BaseListFragment.onNetworkResult to show the empty layout when the flag is true and
 * set it GONE otherwise.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class EmptyLayoutVisibilityTask implements Runnable {

    final BaseListFragment fragment;
    final boolean visible;

    EmptyLayoutVisibilityTask(BaseListFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.emptyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
