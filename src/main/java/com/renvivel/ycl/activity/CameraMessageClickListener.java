/*
 * Click handler bound to one user id and message. It closes any open user control window, then
 * opens the manage window for that user.
 */
package com.renvivel.ycl.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.network.UserMessage;

class CameraMessageClickListener implements View.OnClickListener {
    final CameraActivity activity;
    final long userId;
    final UserMessage message;

    CameraMessageClickListener(CameraActivity a, long uid, UserMessage m) {
        activity = a;
        userId = uid;
        message = m;
    }

    @Override
    public void onClick(View v) {
        // The null check covers the case where no control window was created before this click.
        if (activity.userControlWindow != null) {
            activity.userControlWindow.dismiss();
        }

        activity.showManageWindow(userId, message);
    }
}
