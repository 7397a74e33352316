/*
 * Handles a tap on the add item of the brand list by opening the brand editor from the activity
 * held by the owning UserListCallback, and returns false for every tap.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.callbacks.ItemAction;
import com.renvivel.ycl.callbacks.ItemViewHolder;

class AddItemClickListener implements ItemAction {

    final UserListCallback parent;

    AddItemClickListener(UserListCallback parent) {
        this.parent = parent;
    }

    /**
     * Open brand editor when "Add" button is clicked.
     */

    @Override
    public boolean invoke(ItemViewHolder viewHolder) {
        ActivityLauncher2.openBrandEditor(parent.activity);
        return false;
    }
}
