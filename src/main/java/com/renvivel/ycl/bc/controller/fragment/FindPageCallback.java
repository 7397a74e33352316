/*
 * Applies the find-page response to PageSearchFragment. The live list and its divider are shown
 * only when lives were returned. Users, looks and lives then go to showSearchResults, and the
 * refresh indicator is cleared. On error it shows a connection failure message when the host is a
 * BaseActivity, and it also clears the refresh indicator.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.Look;
import com.renvivel.ycl.bc.model.Social.FindPageResponse;
import com.renvivel.ycl.bc.model.User;
import com.renvivel.utility.AsyncCallback;

import java.util.ArrayList;

class FindPageCallback extends AsyncCallback
{

    final PageSearchFragment page;

    FindPageCallback(PageSearchFragment page)
    {
        this.page = page;
    }

    protected void onDone(Object result)
    {
        applyFindPageResult((FindPageResponse)result);
    }

    protected void applyFindPageResult(FindPageResponse result)
    {
        ArrayList<User> users = result.users;
        ArrayList<Look> looks = result.looks;
        ArrayList<Live> lives = result.lives;

        // A null lives list and an empty one are treated alike: both hide the list and its
        // divider.
        if (lives != null && lives.size() > 0)
        {
            page.newStarLiveList.setVisibility(View.VISIBLE);
            page.newStarDivider.setVisibility(View.VISIBLE);
        }
        else
        {
            page.newStarLiveList.setVisibility(View.GONE);
            page.newStarDivider.setVisibility(View.GONE);

        }

        page.showSearchResults(users, looks, lives);
        page.setRefreshing(false);
    }

    public void onError(int errorCode)
    {
        super.onError(errorCode);
        if (page.hostActivity != null && (page.hostActivity instanceof BaseActivity))
        {
            ((BaseActivity) page.hostActivity).showErrorMessage(page.hostActivity.getString(R.string.ycl_server_connect_fail));
        }
        page.setRefreshing(false);
    }
}
