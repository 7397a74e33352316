package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

/**
 * Any tapped view gets GONE, which also frees its layout space.
 */
class HideViewClickListener implements View.OnClickListener {

    final PreviewFeedbackActivity activity;


    HideViewClickListener(PreviewFeedbackActivity previewFeedbackActivity) {
        this.activity = previewFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
    }


}
