/*
 * Final step of the crop flow after fresh user info has been fetched. It copies the new avatar or
 * cover URL into the locally stored user, caches the cropped bitmap under that URL, saves the
 * account and finishes the crop activity with RESULT_OK. Every path hides the busy indicator.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BitmapUtils;

class CropImageAccountCallback extends AsyncCallback<UserInfo> {
    final CropImageActivity activity;

    CropImageAccountCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    protected void onDone(UserInfo result) {
        applyUserInfo(result);
    }

    protected void applyUserInfo(UserInfo result) {
        final CropImageActivity activity = this.activity;
        try {
            String token = AccountManager.getAccountToken();
            UserInfo user = AccountManager.getUserInfo();
            // A null result skips the field copy, but the stored account is still saved and the
            // activity still finishes with RESULT_OK.
            if (result != null) {
                // Request code 48135 updates the avatar URL and detail. Any other code updates
                // only the cover URL. The cropped bitmap is cached under whichever URL was set, so
                // the image can be shown without downloading it again.
                if (activity.requestCode == 48135) {
                    user.avatarUrl = result.avatarUrl;
                    user.avatarDetail = result.avatarDetail;
                    BitmapUtils.cacheBitmap(result.avatarUrl, activity.croppedBitmap);
                } else {
                    user.coverUrl = result.coverUrl;
                    BitmapUtils.cacheBitmap(result.coverUrl, activity.croppedBitmap);
                }
            }

            AccountManager.updateAccount(token, user, false);
            activity.finishWithResult(Activity.RESULT_OK, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            Globals.showToast(activity.getResources().getString(R.string.bc_change_photo_update_user_info));
        } finally {
            activity.hideBusyIndicator();
        }
    }

    protected void onError(int error) {
        final CropImageActivity activity = this.activity;
        activity.hideBusyIndicator();
        // Errors 401 and 420 end the activity with result code 48258. Other codes only show a
        // toast.
        if (error == 401 || error == 420) {
            activity.finishWithResult(48258, null);
        } else {
            Globals.showToast(activity.getResources().getString(R.string.bc_change_photo_update_user_info));
        }
    }

    protected void onCancelled() {
        CropImageActivity activity = this.activity;
        activity.hideBusyIndicator();
        Globals.showToast(activity.getResources().getString(R.string.bc_change_photo_update_user_info));
    }
}
