/*
 * Runs in the background for one image Uri. It decodes the image through the activity, compresses
 * it for upload, starts the upload and attaches CoverUploadCallback with this task, the bitmap and
 * the compressed file. isCover is not read here; the callback reaches it through this task. If the
 * image cannot be read, no upload starts and the task ends the posting itself.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.network.NetworkFile;

/**
 * Reads one image of the post and uploads it; CoverUploadCallback keeps the result as the cover
 * or as a sub post.
 */
class ImageUploadTask extends BackgroundTask<Uri, Void, Void>
{
    final ShareInActivity activity;
    final boolean isCover;

    ImageUploadTask(ShareInActivity activity, boolean isCover)
    {
        this.activity = activity;
        this.isCover = isCover;
    }

    @Override
    protected Void doInBackground(Uri uri)
    {
        // A null bitmap means the Uri could not be read, and it stops this image before any
        // upload.
        Bitmap bitmap = activity.loadBitmap(uri);
        if (bitmap == null)
        {
            DebugLog.error("Cannot read the image ", uri);
            // The posting flag is cleared and the progress closed here because no upload is
            // started, so CoverUploadCallback never runs to do it.
            activity.posting = false;
            activity.closeProgress();
            Globals.showToast((CharSequence) activity.getString(R.string.ycl_no_network_fail));
            return null;
        }
        // Cover and sub post images are both compressed and uploaded with the PostCover file type;
        // only the callback tells them apart.
        NetworkFile.UploadFile file = NetworkFile.compressForUpload(bitmap, NetworkFile.FileType.PostCover);
        BackgroundTask<?, ?, NetworkFile.UploadFileResult> upload = NetworkFile.uploadFile(activity.accessToken,
                NetworkFile.FileType.PostCover, file.fileBean, file.mimeType, file.metadata.toString(), file.name);
        // The running upload is kept on the activity, so the activity holds a handle to it while
        // it runs.
        activity.uploadTask = upload;
        upload.done(new CoverUploadCallback(this, bitmap, file));
        return null;
    }
}
