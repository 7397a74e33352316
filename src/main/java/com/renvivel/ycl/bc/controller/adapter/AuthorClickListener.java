/*
 * Opens a live creator's profile through ActivityLauncher2.openUserWithMain when the author name
 * is tapped, ignoring ids that are not positive, such as bindLiveView's -1 placeholder.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.bc.model.UserInfo;

class AuthorClickListener implements View.OnClickListener {
    final AbstractLiveAdapter adapter;
    final UserInfo user;

    AuthorClickListener(AbstractLiveAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (user.id > 0) {
            ActivityLauncher2.openUserWithMain(adapter.activity, user.id, false);
        }
    }
}
