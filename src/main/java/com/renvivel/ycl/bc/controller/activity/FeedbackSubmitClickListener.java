/*
 * Forwards each click to EditFeedbackActivity.submitFeedback, so the submit logic lives in the
 * activity rather than in this listener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final EditFeedbackActivity activity;

    FeedbackSubmitClickListener(EditFeedbackActivity editFeedbackActivity) {
        activity = editFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();
    }
}
