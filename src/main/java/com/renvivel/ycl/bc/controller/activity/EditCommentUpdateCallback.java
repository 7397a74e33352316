/*
 * Handles the result of the comment update request. Success closes the progress dialog, returns
 * RESULT_OK with an empty intent and finishes the edit. An error closes progress, shows a
 * connection-failure message and logs the code.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.R;

class EditCommentUpdateCallback extends AsyncCallback<Void> {
    final EditCommentAccountListener parent;

    EditCommentUpdateCallback(EditCommentAccountListener parent) {
        this.parent = parent;
    }

    protected void onDone(Void result) {
        handleUpdateSuccess(result);
    }

    protected void handleUpdateSuccess(Void result) {
        EditCommentActivity activity = parent.parent.activity;
        activity.closeProgress();

        Intent resultIntent = new Intent();
        // The result is set before finishEdit, so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finishEdit();
    }

    protected void onError(int error) {
        parent.parent.activity.closeProgress();
        parent.parent.activity.showErrorMessage(parent.parent.activity.getString(R.string.ycl_server_connect_fail));
        DebugLog.e("updateComment error: ", error);
    }
}
