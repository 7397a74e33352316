/*
 * Opens a contest link on click, giving the app's deep-link handling the first try. If that
 * handling does not take the link, it opens the first photo's metadata deep link for WEB_CONTEST
 * posts with attachments. Otherwise it opens the given URI.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.ycl.bc.utility.DeepLinkUtil;
import com.renvivel.utility.IntentHelper;

class ContestLinkClickListener
        implements android.view.View.OnClickListener
{

    ContestLinkClickListener(PostViewHolder detailview, Uri targetUri)
    {
        super();
        detailView = detailview;
        uri = targetUri;
    }

    public void onClick(View view)
    {
        // A null URI does nothing, including for web contests.
        if(uri != null && !DeepLinkUtil.handleDeepLink(detailView.activity, uri))
        {
            // For web contests the URI passed in is set aside in favour of the first attached
            // photo's deep link. postType is the receiver of equals, so it must be non-null.
            if(detailView.post.postType.equals("WEB_CONTEST") && detailView.post.attachments != null)
            {
                IntentHelper.handleUri(detailView.activity, Uri.parse(detailView.post.attachments.getFirstPhotoFile().getMetadata().deeplink), "", "");
            } else
            {
                IntentHelper.handleUri(detailView.activity, uri, "", "");
            }
        }
    }

    final PostViewHolder detailView;
    final Uri uri;
}
