/*
 * Forwards clicks to EditFeedbackActivity.onRightBtnClick, passing the clicked view along so the
 * activity handles the right-hand button itself.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class FeedbackRightBtnClickListener implements View.OnClickListener {
    final EditFeedbackActivity activity;

    FeedbackRightBtnClickListener(EditFeedbackActivity editFeedbackActivity) {
        activity = editFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onRightBtnClick(v);
    }
}
