/*
 * Tracks pager swipes for the activity; only page selection is handled, and the scroll callbacks
 * are empty.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.support.v4.view.ViewPager;

class ShareInPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShareInActivity activity;

    ShareInPageChangeListener(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    // Keeps the activity's current page in step with the pager
    @Override // ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        this.activity.currentPage = i;
        // currentPage is written first so the indicator refresh reads the new index, and the Next
        // and Prev buttons then start from the swiped page.
        this.activity.updatePageIndicator();
    }

    @Override // ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }
}
