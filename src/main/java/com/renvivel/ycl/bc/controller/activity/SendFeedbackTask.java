/*
 * Prepares and sends the feedback held by the preview activity, off the UI thread. Each picked
 * attachment Uri is compressed to full HD and moved into the feedback's attachment list. The
 * combined byte size is then checked against a limit, and if it fits the feedback is sent, with
 * SendFeedbackCallback handling the reply.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;
import com.renvivel.ycl.bc.model.network.NetworkFile;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.ImageSize;

import java.util.ArrayList;
import java.util.Iterator;

class SendFeedbackTask extends BackgroundTask<Void, Void, Void> {

    final String feedbackType;
    final PreviewFeedbackActivity owner;


    SendFeedbackTask(PreviewFeedbackActivity previewFeedbackActivity, String str) {
        this.owner = previewFeedbackActivity;
        this.feedbackType = str;
    }

    @Override
    protected Void doInBackground(Void param) {
        return prepareAndSend(param);
    }

    protected Void prepareAndSend(Void r11) {
        if (this.owner.attachmentUris != null && !this.owner.attachmentUris.isEmpty()) {
            if (this.owner.feedback.attachment == null) {
                this.owner.feedback.attachment = new ArrayList<>();
            }
            Iterator iterator = this.owner.attachmentUris.iterator();
            while (iterator.hasNext()) {
                Uri uri = (Uri) iterator.next();
                // Removing each Uri as it is taken means a later run will not add the same file
                // again.
                iterator.remove();
                // Null entries are dropped without being uploaded.
                if (uri != null) {
                    this.owner.feedback.attachment.add(NetworkFile.compressForUpload(uri, ImageSize.FULL_HD));
                }
            }
        }
        // The total also counts attachments already in the list before this run. For example,
        // files of 3 MB and 2.5 MB add up to 5.5 MB and stop the send.
        if (this.owner.feedback.attachment != null) {
            long j = 0;
            for (NetworkFile.UploadFile uploadFile : this.owner.feedback.attachment) {
                j += uploadFile.length;
            }
            DebugLog.debug("Attachment size: ", Long.valueOf(j));
            // Attachments may not exceed 5 MB in total
            if (j > 5242880) {
                this.owner.hideWaitingDialog();
                DialogUtils.showMessageDialog(this.owner, R.string.bc_feedback_dialog_file_size_excceed);
                return null;
            }
        }
        NetworkFeedback.feedback(this.feedbackType, this.owner.feedback).done(new SendFeedbackCallback(this));
        return null;
    }


}
