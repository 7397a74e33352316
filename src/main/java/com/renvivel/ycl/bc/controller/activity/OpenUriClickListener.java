/*
 * Opens a URI on click. The app's deep-link handler gets the first try, and IntentHelper is used
 * only when that handler does not take the URI.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.ycl.bc.utility.DeepLinkUtil;
import com.renvivel.utility.IntentHelper;

class OpenUriClickListener
        implements android.view.View.OnClickListener
{

    OpenUriClickListener(PostViewHolder detailview, Uri targetUri)
    {
        super();
        detailView = detailview;
        uri = targetUri;
    }

    public void onClick(View view)
    {
        if(!DeepLinkUtil.handleDeepLink(detailView.activity, uri))
        {
            // The fallback passes empty strings for both label arguments.
            IntentHelper.handleUri(detailView.activity, uri, "", "");
        }
    }

    final PostViewHolder detailView;
    final Uri uri;
}
