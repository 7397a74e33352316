package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Any click closes the feedback preview page.
 */
class RetryClickListener2 implements View.OnClickListener {

    final PreviewFeedbackActivity activity;


    RetryClickListener2(PreviewFeedbackActivity previewFeedbackActivity) {
        this.activity = previewFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.closePage();
    }


}
