/*
 * Passes the list of brands that the second load step returns to the fragment that started the
 * load chain, through the parent callback's fragment, so that the grid shows them.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.UserInfo;

import java.util.List;

class BrandInfoCallback extends AsyncCallback {
    final BrandLoadCallback parent;

    BrandInfoCallback(BrandLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    protected void onDone(Object result) {
        // The result is cast unchecked to a list of users, so a result of any other type fails
        // here at runtime.
        onBrandsLoaded((List<UserInfo>) result);
    }

    protected void onBrandsLoaded(List<UserInfo> brands) {
        parent.fragment.showBrands(brands);
    }
}
