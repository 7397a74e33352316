/*
 * Holds the preview activity it was built with and passes each click to its closePage, so what
 * closing does, and any result it sets, lives in that activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Any click closes the feedback preview page.
 */
class FeedbackBackClickListener implements View.OnClickListener {

    final PreviewFeedbackActivity activity;


    FeedbackBackClickListener(PreviewFeedbackActivity previewFeedbackActivity) {
        this.activity = previewFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePage();
    }


}
