/*
 * Opens the photo picker for feedback attachments on click, with null as the second argument and
 * EditFeedbackActivity.REQUEST_PICK_ATTACHMENT as the request code identifying the pick.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.utility.DialogUtils;

class FeedbackDialogClickListener implements View.OnClickListener {
    final EditFeedbackActivity activity;

    FeedbackDialogClickListener(EditFeedbackActivity editFeedbackActivity) {
        activity = editFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.openPhotoPicker(activity, null, EditFeedbackActivity.REQUEST_PICK_ATTACHMENT);
    }
}
