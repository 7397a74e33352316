/*
 * Handles a tap on the comment popup's report item: it calls reportPost on the owning adapter with
 * the stored anchor view, then returns true to consume the click.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.MenuItem;

class ReportMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final CommentMenuListener parent;

    ReportMenuItemListener(CommentMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        parent.owner.reportPost(parent.anchorView);
        return true;
    }
}
