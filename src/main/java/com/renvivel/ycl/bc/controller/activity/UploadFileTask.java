/*
 * Background task run after an image upload. It passes the uploaded file's original URL, with the
 * image URI, caption, category and extra, to the activity's shareLook, then dismisses the progress
 * dialog. On error it dismisses the dialog and shows a no-network toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkFile;
import com.renvivel.utility.BackgroundTask;

class UploadFileTask extends BackgroundTask {
    final UserGalleryActivity activity;
    final Uri imageUri;
    final String caption;
    final String category;
    final String extra;

    UploadFileTask(UserGalleryActivity activity, Uri imageUri, String caption, String category,
                   String extra) {
        this.activity = activity;
        this.imageUri = imageUri;
        this.caption = caption;
        this.category = category;
        this.extra = extra;
    }

    @Override
    public Object doInBackground(Object o) {
        // The input must be an UploadFileResult, and shareLook is called from this background
        // step.
        return savePost((NetworkFile.UploadFileResult) o);
    }

    @Override
    protected void onPostExecute(Object o) {
        onUploadDone((NetworkFile.UploadFileResult) o);
    }

    public NetworkFile.UploadFileResult savePost(NetworkFile.UploadFileResult file) {
        // A null upload result skips shareLook and is passed through unchanged.
        if (file != null) {
            activity.shareLook(file.originalUrl, imageUri, caption, category, extra);
        }
        return file;
    }

    synchronized protected void onUploadDone(NetworkFile.UploadFileResult file) {
        // The dialog is dismissed whether or not shareLook ran.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(int status) {
        // The base handler runs first, then the dialog is dismissed so it does not stay on screen
        // after the failure.
        super.onError(status);
        activity.progressDialog.dismiss();
        Globals.showToast((CharSequence) activity.getString(R.string.ycl_no_network_fail));
    }
}
