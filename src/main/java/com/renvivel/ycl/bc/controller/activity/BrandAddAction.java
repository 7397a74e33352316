package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.callbacks.ItemAction;
import com.renvivel.ycl.callbacks.ItemViewHolder;

/**
 * The editor's "add" row opens the brand choice; its result comes back to BrandEditorActivity.
 */
class BrandAddAction implements ItemAction {
    final BrandEditorFragment fragment;

    BrandAddAction(BrandEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean invoke(ItemViewHolder viewHolder) {
        ActivityLauncher2.openBrandChoice(fragment.getActivity());
        return true;
    }
}
