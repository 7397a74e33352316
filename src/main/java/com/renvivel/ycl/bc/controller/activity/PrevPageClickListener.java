/*
 * Moves the pager one page back and scrolls there.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {
    final ShareInActivity activity;

    PrevPageClickListener(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Page 0 is the lower bound, so a click while on the first page does nothing.
        if (this.activity.currentPage > 0) {
            ShareInActivity shareInActivity = this.activity;
            shareInActivity.currentPage--;
            this.activity.scrollToCurrentPage();
        }
    }
}
