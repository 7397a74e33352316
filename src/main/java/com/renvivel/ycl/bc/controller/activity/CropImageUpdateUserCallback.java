/*
 * Callback for the user-profile update made after a cropped photo is uploaded. On success it asks
 * the activity to query the user's info by the returned id. Failures and cancellation hide the
 * busy indicator, and auth errors end the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;

class CropImageUpdateUserCallback extends AsyncCallback<UserInfo.UpdateUserResponse> {
    final CropImageActivity activity;

    CropImageUpdateUserCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    protected void onDone(UserInfo.UpdateUserResponse result) {
        handleUserUpdate(result);
    }

    protected void handleUserUpdate(UserInfo.UpdateUserResponse result) {
        // A null response or null userInfo throws here and is caught. The catch hides the busy
        // indicator and shows the update-failed toast.
        try {
            activity.queryUserInfo(result.userInfo.id);
        } catch (Exception ex) {
            ex.printStackTrace();
            final CropImageActivity activity = this.activity;
            activity.hideBusyIndicator();
            Globals.showToast(activity.getResources().getString(R.string.bc_change_photo_update_user_info));
        }
    }

    protected void onError(int error) {
        final CropImageActivity activity = this.activity;
        activity.hideBusyIndicator();
        // Errors 401 and 420 finish the activity with result code 48258. Other codes only show a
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
