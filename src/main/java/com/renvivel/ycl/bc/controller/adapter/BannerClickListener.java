/*
 * Sends a tap on a banner to a screen, chosen by the BannerInfo stored in the view's tag: types 1
 * and 2 open the link as a deep link, type 3 opens it in a "Showroom" detail page, and other types
 * do nothing.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.Social.BannerInfo;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;
    BannerClickListener(BannerPagerAdapter adapter) {
        owner = adapter;
    }
    @Override
    public void onClick(View v) {
        // The tag is set by BannerPagerAdapter; a view with no tag would throw here when
        // banner.type is read.
        BannerInfo banner = ((BannerInfo) v.getTag());
        int type = banner.type;
        if (type == 1) {
            ActivityLauncher2.openDeepLink(owner.context, banner.link, false);
        }else if(type == 2)
        {
            ActivityLauncher2.openDeepLink(owner.context, banner.link, false);
        }else if(type == 3)
        {
            ActivityLauncher2.openAboutUsDetail(owner.context, "Showroom", banner.link, false);
        }
    }
}
