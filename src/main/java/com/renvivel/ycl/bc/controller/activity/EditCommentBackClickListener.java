/*
 * Back button handler that delegates to the edit-comment activity's performBackAction.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class EditCommentBackClickListener implements View.OnClickListener {
    final EditCommentActivity activity;

    EditCommentBackClickListener(EditCommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.performBackAction();
    }
}
