/*
 * Shows or updates a ProgressDialog kept in the activity's progressDialog field and labelled from
 * a string resource. A null progress asks for an indeterminate spinner, while a value asks for a
 * horizontal bar with max 10000 animated to that fraction. An existing dialog is reused unless its
 * mode differs, in which case it is dismissed and rebuilt. The dismiss listener nulls the shared
 * field, and the animation listener runs onComplete when the bar settles.
 */
package com.renvivel.appnav;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.animation.DecelerateInterpolator;

import com.renvivel.utility.DebugLog;

class ShowMessageProgressRunnable implements Runnable {
    final BaseActivity activity;
    final Float progress;
    final int messageId;
    final DialogInterface.OnClickListener cancelListener;
    final Runnable onComplete;

    ShowMessageProgressRunnable(BaseActivity activity, Float progress, int msgid, DialogInterface.OnClickListener listener, Runnable onComplete) {
        this.activity = activity;
        this.progress = progress;
        this.messageId = msgid;
        this.cancelListener = listener;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // The mode test maps both sides to 0 or 1. A non-null progress gives 1 and a determinate
        // dialog gives 1, so 1^1=0 keeps the dialog; a null progress against a determinate dialog
        // gives 0^1=1 and forces a rebuild.
        if (this.activity.progressDialog != null) {
            // Recreate the dialog when its determinate mode does not match the request.
            if (((this.progress != null ? 1 : 0) ^ (((ProgressDialog) this.activity.progressDialog).isIndeterminate() ? 0 : 1)) != 0) {
                DebugLog.e("dismiss current ProgressDialog");
                this.activity.progressDialog.dismiss();
                this.activity.progressDialog = null;
            }
        }
        // Setup below applies only to a new dialog. A reused dialog keeps its message, style and
        // cancel handling even if messageId or the listener changed.
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = new ProgressDialog(this.activity);
            ((ProgressDialog) this.activity.progressDialog).setMessage(this.activity.getString(this.messageId));
            this.activity.progressDialog.setOnDismissListener(new MessageProgressDismissListener(this));
            // Style 1 is the horizontal bar and 0 the spinner. The number format is nulled so the
            // bar shows no "current/max" count.
            if (this.progress != null) {
                ((ProgressDialog) this.activity.progressDialog).setIndeterminate(false);
                ((ProgressDialog) this.activity.progressDialog).setProgressStyle(1);
                ((ProgressDialog) this.activity.progressDialog).setProgressNumberFormat(null);
            } else {
                ((ProgressDialog) this.activity.progressDialog).setIndeterminate(true);
                ((ProgressDialog) this.activity.progressDialog).setProgressStyle(0);
            }
            // With a listener, the dialog is cancelable and gets a negative Cancel button (-2). A
            // back-key cancel reaches the same listener through MessageProgressCancelListener.
            if (this.cancelListener != null) {
                this.activity.progressDialog.setCancelable(true);
                ((ProgressDialog) this.activity.progressDialog).setButton(-2, this.activity.getResources().getText(android.R.string.cancel), this.cancelListener);
                this.activity.progressDialog.setOnCancelListener(new MessageProgressCancelListener(this));
            } else {
                this.activity.progressDialog.setCancelable(false);
            }
            ((ProgressDialog) this.activity.progressDialog).setMax(10000);
            this.activity.progressDialog.show();
        }
        if (this.progress != null) {
            // The fraction is scaled to the 10000 max, so 0.25 animates to 2500 over 1000 ms;
            // values outside 0..1 are not clamped here. With one target value, ObjectAnimator
            // starts from the dialog's current progress, so successive updates continue from the
            // last value.
            ObjectAnimator progressAnim = ObjectAnimator.ofInt(this.activity.progressDialog, "progress", new int[]{(int) (10000.0f * this.progress.floatValue())}).setDuration(1000);
            progressAnim.addListener(new MessageProgressAnimationListener(this));
            progressAnim.setInterpolator(new DecelerateInterpolator());
            progressAnim.start();
        }
    }
}
