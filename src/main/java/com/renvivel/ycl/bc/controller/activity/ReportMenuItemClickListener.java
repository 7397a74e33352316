/*
 * Opens the report dialog for the shown post after making sure the user is logged in; this
 * listener also receives the login result.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.MenuItem;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.AccountCallback;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;

/**
 * Report menu item of the post: once logged in, the report dialog opens for the post.
 */
class ReportMenuItemClickListener
        implements MenuItem.OnMenuItemClickListener, AccountCallback
{
    ReportMenuItemClickListener(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    public boolean onMenuItemClick(MenuItem menuItem)
    {
        // Login goes on asynchronously; returning true marks the item click as handled.
        AccountManager.ensureLoggedIn(detailView.activity, this);
        return true;
    }

    public void onSuccess()
    {
    }

    public void onSuccessWithText(String accountToken)
    {
        // Nothing opens if no token came back or the post is not loaded yet.
        if(accountToken != null && detailView.post != null)
        {
            DialogUtils.showReportDialog(detailView.activity, accountToken, "Post", detailView.post.postId, DialogUtils.ReportSource.POST, null);
        }
    }

    /**
     * A failed login is only logged; the user sees nothing.
     */
    public void onFailure()
    {
        Globals.logMessage("getAccountToken Fail");
    }

    final PostViewHolder detailView;
}
