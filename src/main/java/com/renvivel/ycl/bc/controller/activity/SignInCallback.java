/*
 * Reacts to the account step before sharing. With a token, it stores the token and starts
 * uploading the cover and each sub image while stepping the progress value. A plain success shows
 * a dialog that ends the activity, and a failure finishes it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;

import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.utility.AccountCallback;

class SignInCallback implements AccountCallback {
    final ShareInActivity activity;

    SignInCallback(ShareInActivity activity) {
        this.activity = activity;
    }

    @Override // com.renvivel.ycl.bc.utility.AccountCallback
    public void onSuccessWithText(String str) {
        this.activity.accessToken = str;
        ShareInActivity.updateProgress(this.activity, Float.valueOf(0.0f));
        // Progress starts at 0 and goes to 0.125 for the cover, and f starts at 0.125 whether or
        // not a cover exists.
        float f = 0.125f;
        this.activity.coverUri = this.activity.shareData.imageUri != null ? Uri.parse(this.activity.shareData.imageUri) : null;
        if (this.activity.coverUri != null) {
            ShareInActivity.updateProgress(this.activity, Float.valueOf(0.125f));
            ShareInActivity.uploadImage(this.activity, this.activity.coverUri, true);
        } else {
            this.activity.closeProgress();
        }
        // Spread the remaining progress evenly over the sub images
        float size = 0.9f / (this.activity.shareData.subImageUriList.size() + 1);
        for (String str2 : this.activity.shareData.subImageUriList) {
            // A null entry closes progress and is skipped without advancing f.
            if (str2 != null) {
                f += size;
                Uri parse = Uri.parse(str2);
                ShareInActivity.updateProgress(this.activity, Float.valueOf(f));
                ShareInActivity.uploadImage(this.activity, parse, false);
            } else {
                this.activity.closeProgress();
            }
        }
    }

    @Override // com.renvivel.ycl.bc.utility.AccountCallback
    public void onSuccess() {
        this.activity.runOnUiThread(new SignInDialogRunnable(this));
    }

    @Override // com.renvivel.ycl.bc.utility.AccountCallback
    public void onFailure() {
        DebugLog.debug("Sign in abort");
        this.activity.finish();
    }
}
