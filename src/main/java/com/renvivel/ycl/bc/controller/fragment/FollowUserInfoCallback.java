/*
 * Handles the user info returned for the follow tab: stores it on the live page, picks the
 * empty-state message with a link to other live streams, and installs the follow adapter as the
 * page's current adapter. Errors are ignored and leave the fragment unchanged.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.adapter.LiveListAdapter;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.utility.AsyncCallback;

class FollowUserInfoCallback extends AsyncCallback {
    final PageLiveFragment fragment;

    FollowUserInfoCallback(PageLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onDone(Object object) {
        applyUserInfo((UserInfo) object);
    }

    @Override
    protected void onError(int errorCode) {
    }

    /**
     * A null user, or one following fewer than 1 account, gets ycl_no_follow; otherwise
     * ycl_no_follow_stream. For example, followingCount 0 gives the first message and 3 gives the
     * second.
     */
    protected void applyUserInfo(UserInfo userInfo) {
        fragment.userInfo = userInfo;
        if (fragment.userInfo != null) {
            if (fragment.userInfo.followingCount < 1) {
                fragment.noFollowMessage = fragment.getString(R.string.ycl_no_follow);
            } else {
                fragment.noFollowMessage = fragment.getString(R.string.ycl_no_follow_stream);
            }
        } else {
            fragment.noFollowMessage = fragment.getString(R.string.ycl_no_follow);
        }
        fragment.setEmptyState(fragment.noFollowMessage, true, fragment.getString(R.string.ycl_check_other_live), fragment.liveClickListener);
        // On the first call a new LiveListAdapter is built on the list view in follow mode; later
        // calls reuse it, switch both adapters to follow mode and reattach it to the list view.
        // Loading is cancelled on both paths.
        if (fragment.followAdapter == null) {
            fragment.followAdapter = new LiveListAdapter(fragment.getActivity(), fragment.listView, R.layout.bc_view_item_discover_list, fragment.adapterListener, TabMode.FOLLOW_MODE);
            fragment.followAdapter.cancelLoading();
        } else {
            if (fragment.recommendAdapter != null) {
                fragment.recommendAdapter.setTabMode(TabMode.FOLLOW_MODE);
            }
            fragment.followAdapter.setTabMode(TabMode.FOLLOW_MODE);
            fragment.followAdapter.cancelLoading();
            fragment.followAdapter.attachToView(fragment.listView);
        }
        fragment.adapter = fragment.followAdapter;
    }
}
