/*
 * Opens a brand's website when a brand item is tapped, reading the URL from the item's view
 * holder, which must be a BackgroundUserInfoViewHolder or the cast throws.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.TextUtils;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.callbacks.ItemAction;
import com.renvivel.ycl.callbacks.ItemViewHolder;

class BrandWebsiteItemAction implements ItemAction {

    final UserListCallback parent;

    BrandWebsiteItemAction(UserListCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean invoke(ItemViewHolder viewHolder) {
        String url = ((BackgroundUserInfoViewHolder) viewHolder).websiteUrl;
        // A null or empty URL does nothing; either way the action returns false.
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher2.openLink(parent.activity, url, 2);
        }
        return false;
    }
}
