/*
 * Handles the first step of the brand load: it receives the user's interest brand IDs and starts
 * the second request for all brands.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;

import java.util.List;

class BrandLoadCallback extends AsyncCallback {
    final BrandListFragment fragment;

    BrandLoadCallback(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDone(Object result) {
        onFavoritesLoaded((List<Long>) result);
    }

    protected void onFavoritesLoaded(List<Long> ids) {
        // The IDs are stored before the second request so that showBrands can mark favourites when
        // BrandInfoCallback delivers the brands.
        fragment.favoriteIds = ids;
        BrandUtils.listAllBrands(AccountManager.getUserId()).done(new BrandInfoCallback(this));
    }
}
