/*
 * Appends one shared item to the photo list, then notifies the pager adapter and redraws the
 * layout.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.utility.ShareInItem;

class PhotoAddRunnable implements Runnable {
    final ShareInActivity activity;
    final ShareInItem item;

    PhotoAddRunnable(ShareInActivity activity, ShareInItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Adding before notifyDataSetChanged lets getCount report the new size.
        this.activity.photoItems.add(this.item);
        this.activity.pagerAdapter.notifyDataSetChanged();
        this.activity.refreshLayout();
    }
}
