/*
 * Handles a menu item tap by asking the comment menu's owner to delete the post of the menu's
 * anchor view, and reports the click as handled.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.MenuItem;

class MenuClickListener implements MenuItem.OnMenuItemClickListener {
    final CommentMenuListener owner;

    MenuClickListener(CommentMenuListener menu) {
        owner = menu;
    }
    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        owner.owner.deletePost(owner.anchorView);
        return true;
    }
}
