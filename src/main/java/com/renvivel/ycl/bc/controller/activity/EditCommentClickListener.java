/*
 * Click handler for submitting an edited comment. It hides the keyboard, captures the input text
 * and starts the login check that leads to the update request.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.utility.AccountManager;

class EditCommentClickListener implements View.OnClickListener {
    final EditCommentActivity activity;

    EditCommentClickListener(EditCommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.hideSoftKeyboard();

        // The text is read once here and carried through the login flow, so later edits to the
        // input are not sent.
        String content = activity.commentInput.getText().toString();
        AccountManager.ensureLoggedIn(activity, new EditCommentAccountListener(this, content));
    }
}
