/*
 * Logged-in branch of TryLookClickListener. Once the account token arrives, it records the try on
 * the server for the holder's post and opens the listener's look URI tagged "BeautyCircle" and
 * "try_it". A token failure or cancel is only logged, and the look is not opened.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.network.NetworkLook;
import com.renvivel.ycl.bc.utility.AccountCallback;
import com.renvivel.utility.IntentHelper;

class TryLookAccountCallback
        implements AccountCallback
{

    TryLookAccountCallback(TryLookClickListener trylookclicklistener)
    {
        super();
        owner = trylookclicklistener;
    }

    public void onSuccess()
    {
    }

    public void onSuccessWithText(String s)
    {
        // The token string itself is not passed to tryLook, which takes only the post id.
        NetworkLook.tryLook(owner.detailView.post.postId);
        IntentHelper.handleUri(owner.detailView.activity, owner.uri, "BeautyCircle", "try_it");
    }

    public void onFailure()
    {
        Globals.logMessage("getAccountToken Fail");
    }

    public void onCancel()
    {
        Globals.logMessage("getAccountToken Cancel");
    }

    final TryLookClickListener owner;
}
