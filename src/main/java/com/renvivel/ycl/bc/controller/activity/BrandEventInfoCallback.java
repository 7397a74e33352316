/*
 * Receives brand event info from the network and copies its join number into the holder's post. It
 * then redraws the count row and the counts from that post.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.network.NetworkEvent.BrandEventInfoResult;
import com.renvivel.utility.AsyncCallback;

class BrandEventInfoCallback extends AsyncCallback
{

    BrandEventInfoCallback(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    protected void onDone(Object obj)
    {
        handleBrandEventInfo((BrandEventInfoResult)obj);
    }

    protected void handleBrandEventInfo(BrandEventInfoResult brandeventinforesult)
    {
        // A null result, or one with no inner result, leaves both the post and the views
        // unchanged.
        if(brandeventinforesult != null && brandeventinforesult.result != null)
        {
            // The field is written straight into the post, with no update call or listener, and is
            // then redrawn here.
            detailView.post.joinCount = brandeventinforesult.result.joinNum;
            detailView.bindCountRow(detailView.post);
            detailView.updateCounts(detailView.post);
        }
    }

    final PostViewHolder detailView;
}
