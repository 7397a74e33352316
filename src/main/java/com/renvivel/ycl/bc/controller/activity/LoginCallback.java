package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.AccountCallback;

/**
 * After a login the post is loaded again, so likes and menus follow the new user.
 */
class LoginCallback
        implements AccountCallback
{
    LoginCallback(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public void onSuccess()
    {
        detailView.triggerRefresh();
    }

    public void onSuccessWithText(String s)
    {
        detailView.triggerRefresh();
    }

    public void onFailure()
    {
        Globals.logMessage("getAccountToken Fail");
    }

    final PostViewHolder detailView;
}
