/*
 * Receives the user's brand list and binds it to the activity's brand list through a new adapter.
 * The adapter's add item is wired to the brand editor and its brand items to their websites.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.UserInfo;

import java.util.List;

class UserListCallback extends AsyncCallback<List<UserInfo>>{
    final UserActivity activity;

    UserListCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDone(List<UserInfo> result) {
        showUsers(result);
    }

    protected void showUsers(List<UserInfo> users) {
        // An empty list shows the empty view only on another user's profile; the own profile keeps
        // it hidden, as does any non-empty list.
        if (users.size() == 0)
            if (activity.isMyProfile())
                activity.emptyBrandsView.setVisibility(View.GONE);
            else
        activity.emptyBrandsView.setVisibility(View.VISIBLE);
        else
            activity.emptyBrandsView.setVisibility(View.GONE);

        UserActivity.BrandAdapter adapter = new UserActivity.BrandAdapter(activity, users, activity.isMyProfile());
        activity.brandList.setAdapter(adapter);

        adapter.setClickAction(UserActivity.BrandAdapter.ViewType.ADD.ordinal(), new AddItemClickListener(this));

        adapter.setClickAction(
            UserActivity.BrandAdapter.ViewType.BRAND.ordinal(),
            new BrandWebsiteItemAction(this));
    }
}
