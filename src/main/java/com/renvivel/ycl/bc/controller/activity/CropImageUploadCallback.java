/*
 * Callback for uploading the cropped image. A valid file id is passed to updateUserPhoto as either
 * the avatar or the cover id, depending on the request code. Failures are shown in an error dialog
 * and followed by an auth exit or a toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkFile;

class CropImageUploadCallback extends AsyncCallback<NetworkFile.UploadFileResult> {
    final CropImageActivity activity;

    CropImageUploadCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    protected void onDone(NetworkFile.UploadFileResult result) {
        handleUploadResult(result);
    }

    protected void handleUploadResult(NetworkFile.UploadFileResult result) {
        // A missing result or file id is reported as error -2147483647 through the error path.
        if (result == null || result.fileId == null) {
            reportError(-2147483647);
        } else {
            final CropImageActivity activity = this.activity;
            // Code 48135 passes the id as the first argument and 48132 as the second. Any other
            // code does nothing further.
            if (activity.requestCode == 48135) {
                activity.updateUserPhoto(result.fileId, null);
            } else if (activity.requestCode == 48132) {
                activity.updateUserPhoto(null, result.fileId);
            }
        }
    }

    protected void onError(int error) {
        final CropImageActivity activity = this.activity;
        activity.hideBusyIndicator();
        activity.showErrorDialog(activity.getResources().getString(R.string.ycl_change_photo_upload_avatar_fail));

        // After the error dialog, errors 401 and 420 also finish the activity with result code
        // 48258.
        if (error == 401 || error == 420) {
            activity.finishWithResult(48258, null);
        } else {
            Globals.showToast(activity.getResources().getString(R.string.bc_change_photo_upload_avatar_fail));
        }
    }
}
