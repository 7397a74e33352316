/*
 * Shows one user's follower, following, blocked or manager list. onCreate reads the extras and
 * picks the top-bar title and the row layout from the list type. It then hands the ids and the
 * type to a UserListAdapter that fills the list view.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.adapter.UserListAdapter;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.FollowStateHelper;

/**
 * The followers, followings, blocked users or managers of one user. Extras: "UserListType",
 * "UserId" (the signed-in user when absent), "ListId" and "LiveId" (managers list).
 */
public class UserListActivity extends BaseYclActivity
{
	UserListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_user_list);

		Intent intent = getIntent();
		NetworkUser.UserListType listType = (NetworkUser.UserListType) intent.getSerializableExtra("UserListType");
		Long myUserId = AccountManager.getUserId();
		// Without a UserId extra the signed-in user's id is used, or 0 when getUserId returns
		// null, because a null Long cannot serve as the default of a long extra.
		long userId = intent.getLongExtra("UserId", myUserId == null ? 0 : myUserId);
		// ListId falls back to -1 and LiveId to 0; both go to the adapter unchanged.
		long listId = intent.getLongExtra("ListId", -1);
		long liveId = intent.getLongExtra("LiveId", 0);

		switch (listType)
		{
			case FOLLOWER:
				setTopBarTitle(R.string.ycl_user_list_title_follower);
				break;
			case FOLLOWING:
				setTopBarTitle(R.string.ycl_user_list_title_following);
				break;
			case BLOCKED_LIST:
				setTopBarTitle(R.string.ycl_user_list_title_blocked);
				break;
			case MANAGERS_LIST:
				setTopBarTitle(R.string.ycl_user_list_title_managers);
				break;
			// Any other list type sets no title here.
			default:
				break;
		}

		// Blocked and manager lists each get their own row layout; followers and followings share
		// the plain user row.
		int itemLayout = listType == NetworkUser.UserListType.BLOCKED_LIST ? R.layout.bc_view_item_blocked_user
			: listType == NetworkUser.UserListType.MANAGERS_LIST ? R.layout.bc_view_item_manager_user
			: R.layout.bc_view_item_user_list;
		adapter = new UserListAdapter(this, (ViewGroup) findViewById(R.id.bc_list_view), itemLayout,
			userId, listId, liveId, listType, null, new FollowStateHelper(), "");
		adapter.cancelLoading();
	}
}
