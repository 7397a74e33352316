/*
 * Handles the banner request. On success it stores the returned banners on the page, rebuilds the
 * pager adapter and starts auto-scroll. On failure it shows a connection error and clears the
 * refresh indicator.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Social.BannerResponse;
import com.renvivel.utility.AsyncCallback;

class BannerCallback extends AsyncCallback {

    final PageSearchFragment page;

    BannerCallback(PageSearchFragment page)
    {
        this.page = page;
    }

    @Override
    protected void onDone(Object result) {
        applyBanners((BannerResponse)result);
    }

    protected void applyBanners(BannerResponse result)
    {
        page.banners = result.banners;

        // Setup comes first so that startAutoScroll positions a pager that already has its
        // adapter.
        page.setupBannerAdapter();
        page.startAutoScroll();
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        if (page.hostActivity != null && (page.hostActivity instanceof BaseActivity)) {
            ((BaseActivity) page.hostActivity).showErrorMessage(page.hostActivity.getString(R.string.ycl_server_connect_fail));
        }
        page.setRefreshing(false);
    }
}
