/*
 * Drives banner auto-scroll: each message moves the pager one page forward and posts the next
 * message 3000 ms later. Once started, the loop repeats until its messages are removed.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {

    final PageSearchFragment page;

    BannerAutoScrollHandler(PageSearchFragment page)
    {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int currentItem = page.bannerPager.getCurrentItem();
        int newPosition = currentItem + 1;
        page.bannerPager.setCurrentItem(newPosition);
        page.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }
}
