/*
 * Confirm handler that requests deletion of the look's post and removes the look from the adapter.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountManager;

class LookDeleteConfirmListener implements View.OnClickListener {
    final LookDeleteClickListener parent;

    LookDeleteConfirmListener(LookDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NetworkPost.deletePost(
                AccountManager.getAccountToken(),
                parent.look.id);

        parent.adapter.remove(parent.look);
        // When the last look is gone, enterEditMode is called on the gallery. The adapter's
        // context must be that UserGalleryActivity, or the cast fails.
        if (parent.adapter.isEmpty()) {
            final UserGalleryActivity ac = (UserGalleryActivity) parent.adapter.context;
            ac.enterEditMode(parent.adapter);
        }
    }
}
