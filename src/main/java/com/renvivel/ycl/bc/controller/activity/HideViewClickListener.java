package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Any tapped view gets GONE (8), which also frees its layout space.
 */
class HideViewClickListener implements View.OnClickListener {

    final PreviewFeedbackActivity activity;


    HideViewClickListener(PreviewFeedbackActivity previewFeedbackActivity) {
        this.activity = previewFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(8);
    }


}
