package com.renvivel.ycl.bc.controller.activity;

/**
 * Copies the pager position into activity.currentPage, the same index that the previous and next
 * buttons step through.
 */
class PageChangeListener2 implements android.support.v4.view.dm {
    final ShareInActivity activity;

    PageChangeListener2(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // android.support.v4.view.dm
    public void a(int i, float f, int i2) {
    }

    // Keeps the activity's current page in step with the pager
    @Override // android.support.v4.view.dm
    public void a(int i) {
        this.activity.currentPage = i;
        this.activity.updatePageIndicator();
    }

    @Override // android.support.v4.view.dm
    public void b(int i) {
    }
}
