/*
 * Background task that crops the current image. It stores the result on the activity, then either
 * uploads the compressed bitmap or returns it directly as the activity result.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.renvivel.ycl.bc.model.network.NetworkFile;

class CropImageCropTask extends AsyncTask<Void, Void, Void> {
    final CropImageActivity activity;

    CropImageCropTask(CropImageActivity activity) {
        this.activity = activity;
    }

    protected Void doInBackground(Void... params) {
        return cropInBackground(params);
    }

    protected Void cropInBackground(Void... params) {
        // croppedBitmap is kept on the activity so that the later account callback can cache it
        // under the uploaded URL.
        activity.croppedBitmap = activity.cropImageView.getCroppedImage();
        // Only request codes 48135 and 48132 upload. Any other code returns the raw bitmap to the
        // caller.
        if (activity.requestCode == 48135 || activity.requestCode == 48132) {
            NetworkFile.UploadFile file = NetworkFile.compressForUpload(activity.croppedBitmap, activity.cropParams.fileType);
            activity.uploadImage(file);
        } else {
            activity.finishWithResult(Activity.RESULT_OK, activity.croppedBitmap);
        }
        return null;
    }
}
