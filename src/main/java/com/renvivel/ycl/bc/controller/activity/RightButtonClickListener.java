/*
 * Routes a click on the right-hand button to the feedback preview activity's onRightBtnClick,
 * passing along the clicked view.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    final PreviewFeedbackActivity activity;


    RightButtonClickListener(PreviewFeedbackActivity previewFeedbackActivity) {
        this.activity = previewFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRightBtnClick(view);
    }


}
