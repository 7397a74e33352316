/*
 * Forwards a click on an attachment view to the owning feedback preview screen, handing over the
 * Uri captured when this listener was built.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.view.View;

class AttachmentClickListener implements View.OnClickListener {

    final PreviewFeedbackActivity owner;
    final Uri uri;


    AttachmentClickListener(PreviewFeedbackActivity previewFeedbackActivity, Uri uri) {
        this.owner = previewFeedbackActivity;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        this.owner.previewAttachment(this.uri);
    }


}
