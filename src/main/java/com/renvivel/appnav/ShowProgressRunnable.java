/*
 * Shows or updates an UploadDialog kept in the activity's progressDialog field, with a plain
 * message string and max progress 10000. A null progress asks for an indeterminate dialog and a
 * value asks for a determinate one animated toward that fraction. A dialog in the other mode is
 * dismissed and rebuilt, while a matching one is reused unchanged. The dismiss listener clears the
 * shared field, and a pending close request is acted on right after creation.
 */
package com.renvivel.appnav;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.animation.DecelerateInterpolator;

import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.widgetpool.common.UploadDialog;

class ShowProgressRunnable implements Runnable {
    final BaseActivity activity;
    final Float progress;
    final String message;
    final DialogInterface.OnClickListener cancelListener;
    final Runnable onComplete;

    ShowProgressRunnable(BaseActivity activity, Float progress, String message, DialogInterface.OnClickListener listener, Runnable onComplete) {
        this.activity = activity;
        this.progress = progress;
        this.message = message;
        this.cancelListener = listener;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // This is the same 0/1 comparison as in ShowMessageProgressRunnable: progress 0.5 against
        // an indeterminate dialog gives 1^0=1, so the dialog is rebuilt.
        if (this.activity.progressDialog != null) {
            // Recreate the dialog when its determinate mode does not match the request.
            if (((this.progress != null ? 1 : 0) ^ (((UploadDialog) this.activity.progressDialog).isIndeterminate() ? 0 : 1)) != 0) {
                DebugLog.e("dismiss current ProgressDialog");
                this.activity.progressDialog.dismiss();
                this.activity.progressDialog = null;
            }
        }
        // Message and cancel setup happen only here, so a reused dialog keeps its earlier text and
        // listener.
        if (this.activity.progressDialog == null) {
            this.activity.progressDialog = new UploadDialog(this.activity);
            ((UploadDialog) this.activity.progressDialog).setMessage(this.message);
            this.activity.progressDialog.setOnDismissListener(new ProgressDismissListener(this));
            if (this.cancelListener != null) {
                this.activity.progressDialog.setCancelable(true);
                ((UploadDialog) this.activity.progressDialog).setCancelListener(this.cancelListener);
                this.activity.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            } else {
                this.activity.progressDialog.setCancelable(false);
            }
            ((UploadDialog) this.activity.progressDialog).setMaxProgress(10000);
            // For a finishing activity, the dialog is built and stored in the field but never
            // shown.
            if (!this.activity.isFinishing()) {
                this.activity.progressDialog.show();
            }
            // A close requested before this runnable ran is applied to the newly created dialog at
            // once.
            if (this.activity.closeProgressPending) {
                this.activity.closeProgress();
            }
        }
        if (this.progress != null) {
            // The property name "Progress" resolves to setProgress on UploadDialog. For example,
            // 0.8 scales to 8000 and is reached over one second with deceleration, and the
            // animation runs on reused dialogs as well.
            ObjectAnimator progressAnim = ObjectAnimator.ofInt(this.activity.progressDialog, "Progress", new int[]{(int) (10000.0f * this.progress.floatValue())}).setDuration(1000);
            progressAnim.setInterpolator(new DecelerateInterpolator());
            progressAnim.addListener(new ProgressAnimationListener(this));
            progressAnim.start();
        }
    }
}
