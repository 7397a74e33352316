/*
 * Moves the activity's pager one page forward and scrolls to it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final ShareInActivity activity;

    NextPageClickListener(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The upper bound is the last index: with three items, page 2 stays put, and an empty list
        // gives -1 so nothing moves.
        if (this.activity.currentPage < this.activity.photoItems.size() - 1) {
            ShareInActivity shareInActivity = this.activity;
            shareInActivity.currentPage++;
            this.activity.scrollToCurrentPage();
        }
    }
}
