/*
 * When a brand cell is tapped, this marks its adapter position as selected in the brand adapter,
 * logs the position and lets the activity react through onBrandSelected.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.callbacks.ItemAction;
import com.renvivel.ycl.callbacks.ItemViewHolder;

class BrandSelectListener implements ItemAction {

    final PrepareLiveActivity activity;


    BrandSelectListener(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    public boolean invoke(ItemViewHolder itemViewHolder) {
        int adapterPosition = itemViewHolder.getAdapterPosition();
        this.activity.brandAdapter.setSelectedPosition(itemViewHolder.getAdapterPosition());
        Globals.logMessage("check position: " + adapterPosition);
        this.activity.onBrandSelected();
        // Returns false to the ItemAction caller in every case.
        return false;
    }


}
