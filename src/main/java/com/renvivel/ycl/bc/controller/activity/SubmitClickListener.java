/*
 * Delegates a tap on the submit control to the comment controller's submitComment, passing nothing
 * from the clicked view.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final PostCommentController owner;


    SubmitClickListener(PostCommentController controller) {
        this.owner = controller;
    }

    @Override
    public void onClick(View view) {
        this.owner.submitComment();
    }


}
