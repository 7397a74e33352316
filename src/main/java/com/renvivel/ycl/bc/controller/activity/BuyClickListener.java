/*
 * Click listener that opens the buy link given at construction through IntentHelper. The call is
 * tagged with the "BeautyCircle" and "buy" labels, and the holder's activity serves as context.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.utility.IntentHelper;

class BuyClickListener
        implements android.view.View.OnClickListener
{

    BuyClickListener(PostViewHolder detailview, Uri targetUri)
    {
        super();
        detailView = detailview;
        uri = targetUri;
    }

    public void onClick(View view)
    {
        IntentHelper.handleUri(detailView.activity, uri, "BeautyCircle", "buy");
    }

    final PostViewHolder detailView;
    final Uri uri;
}
