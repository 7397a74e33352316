/*
 * Toggles whether the tapped grid cell is selected in the fragment's adapter, using the holder's
 * adapter position as the key.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.callbacks.ItemAction;
import com.renvivel.ycl.callbacks.ItemViewHolder;

class BrandSelectItemAction implements ItemAction {
    final BrandListFragment fragment;

    BrandSelectItemAction(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean invoke(ItemViewHolder holder) {
        // The fragment's adapter field must already be set, which showBrands does before it
        // attaches this action.
        int pos = holder.getAdapterPosition();
        if (fragment.adapter.isSelected(pos)) {
            fragment.adapter.removeSelectedPosition(pos);
        } else {
            fragment.adapter.addSelectedPosition(pos);
        }
        return false;
    }
}
