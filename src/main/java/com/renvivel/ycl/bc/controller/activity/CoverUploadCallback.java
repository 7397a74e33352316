/*
 * Handles the result of one image upload for the share activity. A cover upload replaces the
 * activity's cover attachment and original URL. Any other upload becomes a new SubPost with a
 * single attachment, appended to subPosts. Failure paths recycle the bitmap, and onError also
 * cancels the pending upload task, clears the posting flag, closes progress and shows a toast.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.graphics.Bitmap;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.SubPost;
import com.renvivel.ycl.bc.model.network.NetworkFile;

import java.util.ArrayList;

class CoverUploadCallback extends AsyncCallback {
    /**
     * Recycled on the null-result, cancel and error paths; the success path leaves it alone.
     */
    final Bitmap coverBitmap;
    final ImageUploadTask owner;
    final NetworkFile.UploadFile uploadFile;

    CoverUploadCallback(ImageUploadTask owner, Bitmap coverBitmap, NetworkFile.UploadFile file) {
        this.owner = owner;
        this.coverBitmap = coverBitmap;
        this.uploadFile = file;
    }

    @Override // com.renvivel.utility.AsyncCallback
    protected void onDone(Object uploadFileResult) {
        onUploadResult((NetworkFile.UploadFileResult) uploadFileResult);
    }

    protected void onUploadResult(NetworkFile.UploadFileResult uploadFileResult) {
        // A null result, or a result without fileId, counts as a failure and is handed to
        // reportError with a fixed code.
        if (uploadFileResult == null || uploadFileResult.fileId == null) {
            reportError(-2147483647);
            this.coverBitmap.recycle();
        } else {
            DebugLog.debug("Upload CoverOri finish: ", uploadFileResult.fileId);
            // A cancelled callback skips storing the attachment but still falls through to clear
            // uploadTask below.
            if (!isCancelled()) {
                if (this.owner.isCover) {
                    this.owner.activity.coverAttachment = new PostBase.PostAttachmentFile();
                    this.owner.activity.coverAttachment.fileId = uploadFileResult.fileId;
                    // The metadata is stored as the string form of the upload request's metadata,
                    // not taken from the server result.
                    this.owner.activity.coverAttachment.metadata = this.uploadFile.metadata.toString();
                    this.owner.activity.coverOriginalUrl = uploadFileResult.originalUrl;
                } else {
                    SubPost subPost = new SubPost();
                    PostBase.PostAttachmentFile postBase$PostAttachmentFile = new PostBase.PostAttachmentFile();
                    subPost.attachments = new PostBase.PostAttachments();
                    subPost.attachments.files = new ArrayList<>();
                    postBase$PostAttachmentFile.fileId = uploadFileResult.fileId;
                    postBase$PostAttachmentFile.metadata = this.uploadFile.metadata.toString();
                    subPost.attachments.files.add(postBase$PostAttachmentFile);
                    // Each non-cover upload adds exactly one SubPost and one to
                    // uploadedSubPostCount, so the two move together.
                    this.owner.activity.subPosts.add(subPost);
                    this.owner.activity.uploadedSubPostCount++;
                }
                ShareInActivity.updateProgress(this.owner.activity, null);
            }
            if (this.owner.activity.uploadTask != null) {
                this.owner.activity.uploadTask = null;
            }
        }
    }

    @Override // com.renvivel.utility.AsyncCallback
    public void onCancelled() {
        DebugLog.debug("The upload post coverOri is cancelled.");
        this.coverBitmap.recycle();
    }

    @Override // com.renvivel.utility.AsyncCallback
    public void onError(int result) {
        DebugLog.error(Integer.valueOf(result));
        // uploadTask is cancelled with the flag true and the reference dropped.
        if (this.owner.activity.uploadTask != null) {
            this.owner.activity.uploadTask.cancel(true);
            this.owner.activity.uploadTask = null;
        }
        // Clearing posting, closing progress and the toast match CreatePostCallback's error path.
        this.owner.activity.posting = false;
        this.owner.activity.closeProgress();
        Globals.showToast((CharSequence) this.owner.activity.getString(R.string.ycl_no_network_fail));
        this.coverBitmap.recycle();
    }
}
