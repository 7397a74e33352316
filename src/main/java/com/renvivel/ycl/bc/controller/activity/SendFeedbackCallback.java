/*
 * Handles the server's answer to a feedback send, and the waiting dialog is hidden on every path.
 * An "OK" status sets RESULT_OK and shows a success dialog whose dismissal closes the page. Any
 * other status, a null result, an error or a cancel leaves the page open, and all of these except
 * cancel show a failure toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.AsyncCallback;

class SendFeedbackCallback extends AsyncCallback<NetworkFeedback.FeedbackResult> {

    final SendFeedbackTask task;


    SendFeedbackCallback(SendFeedbackTask sendFeedbackTask) {
        this.task = sendFeedbackTask;
    }

    @Override
    protected void onDone(NetworkFeedback.FeedbackResult param) {
        handleFeedbackResult(param);
    }

    protected void handleFeedbackResult(NetworkFeedback.FeedbackResult feedbackResult) {
        this.task.owner.hideWaitingDialog();
        // A null result keeps the empty status, which then takes the failure path.
        String str = "";
        if (feedbackResult != null) {
            str = feedbackResult.status;
        }
        if ("OK".equals(str)) {
            this.task.owner.setResult(Activity.RESULT_OK);
            str = this.task.owner.getString(R.string.bc_feedback_title_send_ok);
            String content = this.task.owner.getString(R.string.bc_feedback_dialog_send_ok);
            String okButtonText = this.task.owner.getString(R.string.bc_dialog_button_ok);
            // The global sent flag is recorded only for the product "BeautyCircle".
            if (this.task.owner.feedbackConfig.product.equals("BeautyCircle")) {
                Globals.setFeedbackSent(true);
            }
            DialogUtils.showDialog(this.task.owner, str, content, null, null, okButtonText, null, true, new DialogDismissListener(this));
            return;
        }
        // A status other than "OK" goes into onError with a fixed code, so it gets the same toast
        // as a network error.
        onError(-2147483647);
    }

    @Override
    protected void onError(int returnCode) {
        this.task.owner.hideWaitingDialog();
        super.onError(returnCode);
        Globals.showToast((CharSequence) this.task.owner.getResources().getString(R.string.bc_feedback_message_send_fail));
    }

    @Override
    protected void onCancelled() {
        this.task.owner.hideWaitingDialog();
        super.onCancelled();
    }


}
