package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class ToggleCaptionClickListener implements View.OnClickListener {

    final PhotoViewerActivity activity;

    ToggleCaptionClickListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the old flag before flipping it. An expanded caption collapses to 3 lines and a
        // collapsed one becomes unlimited.
        activity.captionView.setMaxLines(activity.captionExpanded ? 3 : Integer.MAX_VALUE);
        activity.captionExpanded = !activity.captionExpanded;
    }

}
