/*
 * Refreshes a list fragment's content by calling refresh on its adapter when that adapter is an
 * AbstractPostAdapter or a subclass; otherwise, including a null adapter, it does nothing.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.controller.adapter.AbstractPostAdapter;
import com.renvivel.ycl.bc.controller.adapter.CacheSpec;

public abstract class ContentRefreshFragment extends BaseTabListFragment {
    public void refreshContent() {
        CacheSpec adapter = getAdapter();
        if (adapter != null && AbstractPostAdapter.class.isAssignableFrom(adapter.getClass())) {
            ((AbstractPostAdapter) adapter).refresh();
        }
    }
}
