/*
 * Shows one user's page. onCreate works out whose page it is, binds the views and listeners, and
 * switches between own-profile mode (edit and avatar) and visitor mode (follow and block). For a
 * known user it also starts the cached user-type lookup and the live-status request, then calls
 * reload. reload marks the user info stale and runs UserInfoLoadTask on the thread pool. The fetch
 * methods loadPosts, loadBrands and loadLives hand their results to callbacks. The static binders
 * bindUserInfo and bindFeed take the activity as an argument so those listener and callback
 * classes can update its views. userInfo, userInfoStale and currentLive are shared between the
 * activity and those helpers.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huewu.pla.lib.MultiColumnListView;
import com.pf.common.guava.FutureUtils;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.activity.LiveAudienceActivity;
import com.renvivel.ycl.bc.controller.adapter.UserInfoEvent;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.callbacks.ListRecyclerViewAdapter;
import com.renvivel.ycl.callbacks.ViewHolderFactory;
import com.renvivel.ycl.network.SimpleDbCache;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

/**
 * A user's page: header with follow and block, the user's lives, looks and brands. The user comes
 * from the "UserId" extra; without one the signed-in user's own page is shown.
 */
public class UserActivity extends BaseActivity
{
	/**
	 * Serializes user info loads (see UserInfoLoadTask).
	 */
	final Object lock = new Object();

	/**
	 * Null when there is no "UserId" extra and no signed-in user. In that case the user-type and
	 * live-status lookups in onCreate are skipped.
	 */
	Long userId;
	/**
	 * Written by bindUserInfo.
	 */
	UserInfo userInfo;
	/**
	 * Set to make the next load fetch user info again.
	 */
	boolean userInfoStale;
	/**
	 * The user's current live, set by LiveStatusCallback.
	 */
	Live currentLive;
	/**
	 * The activity the avatar picker was opened from.
	 */
	Activity hostActivity;
	/**
	 * Holds the block confirmation so that its buttons' listeners can reach it.
	 */
	Dialog dialog;

	View popupOverlay;
	UICImageView avatarView;
	UICImageView badgeView;
	TextView nameView;
	TextView followButton;
	TextView blockButton;
	TextView followerCountText;
	TextView followingCountText;
	View emptyStateView;

	LinearLayout liveEntryLayout;
	ListView liveList;
	TextView emptyLivesText;

	MultiColumnListView postList;
	PostListAdapter postAdapter;
	TextView emptyPostsText;
	View emptyPostsView;
	View createLookButton;
	final View.OnClickListener createLookListener = new MakeupAppClickListener(this);

	RecyclerView brandList;
	View emptyBrandsView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_user);

		// hasExtra is checked rather than relying on the default of 0, so that a missing extra
		// falls back to the signed-in user instead of user 0.
		if (getIntent().hasExtra("UserId"))
		{
			userId = getIntent().getLongExtra("UserId", 0);
		}
		else
		{
			userId = AccountManager.getUserId();
		}

		popupOverlay = findViewById(R.id.popu_relative);
		avatarView = (UICImageView) findViewById(R.id.user_avatar);
		badgeView = (UICImageView) findViewById(R.id.img_avatar_checked);
		nameView = (TextView) findViewById(R.id.display_name);
		followButton = (TextView) findViewById(R.id.user_follow);
		blockButton = (TextView) findViewById(R.id.user_block);
		followerCountText = (TextView) findViewById(R.id.user_follower_count);
		followingCountText = (TextView) findViewById(R.id.user_following_count);
		emptyStateView = findViewById(R.id.user_empty_state);
		liveEntryLayout = (LinearLayout) findViewById(R.id.user_live_entry);
		liveList = (ListView) findViewById(R.id.user_live_list);
		emptyLivesText = (TextView) findViewById(R.id.user_no_live);
		postList = (MultiColumnListView) findViewById(R.id.user_post_list);
		emptyPostsText = (TextView) findViewById(R.id.user_no_look);
		emptyPostsView = findViewById(R.id.user_no_look_image);
		createLookButton = findViewById(R.id.user_create_look);
		brandList = (RecyclerView) findViewById(R.id.user_brand_list);
		emptyBrandsView = findViewById(R.id.user_no_brand);

		// Brands are laid out in one horizontal row, in list order.
		brandList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		// The adapter gets the item layout and the ids of the title and image views it fills.
		postAdapter = new PostListAdapter(this, R.layout.ycl_view_item_user_look, R.id.look_title, R.id.look_image);
		postList.setAdapter(postAdapter);
		// The listener gets the adapter so it can look up the post that was tapped.
		postList.setOnItemClickListener(new PostItemClickListener(this, postAdapter));

		findViewById(R.id.user_header).setOnClickListener(new UserNoOpClickListener(this));
		findViewById(R.id.user_follower_layout).setOnClickListener(new FollowerListClickListener(this));
		findViewById(R.id.user_following_layout).setOnClickListener(new FollowingClickListener(this));
		findViewById(R.id.user_reload).setOnClickListener(new ReloadClickListener(this));
		findViewById(R.id.user_live_more).setOnClickListener(new UserLiveClickListener(this, userId));
		followButton.setOnClickListener(new FollowToggleClickListener(this));
		blockButton.setOnClickListener(new BlockClickListener(this));

		// One's own page edits the profile and the avatar instead of following and blocking.
		View editButton = findViewById(R.id.user_edit_profile);
		// Depends on userId being resolved above.
		if (isMyProfile())
		{
			followButton.setVisibility(View.GONE);
			blockButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			editButton.setOnClickListener(new UserActivityOpenListener(this));
			avatarView.setOnClickListener(new AvatarPickerClickListener(this));
		}
		else
		{
			editButton.setVisibility(View.GONE);
		}

		if (userId != null)
		{
			// The badge is set from cached user info, separately from the full reload below.
			FutureUtils.addCallback(SimpleDbCache.getInstance().getUserInfo(userId), new UserTypeCallback(this, badgeView));
			// Sends the viewer's token and the page owner's id. The "NoLiveing" extra is passed to
			// the callback as it is.
			NetworkLive.getAnchorIsInLive(AccountManager.getAccountToken(), userId)
				.done(new LiveStatusCallback(this, liveEntryLayout, getIntent().getStringExtra("NoLiveing")));
		}
		// Starts the full load only after all views and listeners are in place.
		reload();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The profile may have been edited meanwhile.
		if (isMyProfile())
		{
			// THREAD_POOL_EXECUTOR lets this header load run alongside other tasks instead of
			// queuing behind them on the serial executor.
			new HeaderLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	boolean isMyProfile()
	{
		Long myUserId = AccountManager.getUserId();
		// Uses equals because == on two Long objects compares references. A null userId never
		// matches.
		return myUserId != null && myUserId.equals(userId);
	}

	/**
	 * Loads user info again, then the posts, brands and lives.
	 */
	void reload()
	{
		// The flag must be set before the task starts so that it fetches user info again. The
		// empty state stays hidden unless showEmptyState is called.
		userInfoStale = true;
		emptyStateView.setVisibility(View.GONE);
		new UserInfoLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void showEmptyState()
	{
		emptyStateView.setVisibility(View.VISIBLE);
	}

	void loadPosts()
	{
		// The page owner is the first argument and the viewer the fourth, and the remaining
		// filters are left null.
		NetworkPost.listLookPostByUser(userId, null, null, AccountManager.getUserId(), null, null).done(new PostListCallback(this));
	}

	void loadBrands()
	{
		// Takes the page owner, the viewer and the viewer's token.
		BrandUtils.listInterestBrands(userId, AccountManager.getUserId(), AccountManager.getAccountToken()).done(new UserListCallback(this));
	}

	void loadLives()
	{
		NetworkLive.listLiveByUser(AccountManager.getAccountToken(), userId).done(new LiveListCallback(this));
	}

	/**
	 * Asks before blocking or unblocking; message is also how BlockToggleClickListener tells the
	 * two apart.
	 */
	void showBlockDialog(String message, View anchorView)
	{
		// Cancel goes in the positive slot and confirm in the negative one. Only the confirm
		// button carries the message on to BlockToggleClickListener.
		MessageButton cancelButton = new MessageButton(getString(R.string.ycl_dialog_cancel), new DismissDialogClickListener(this), true, MessageButton.highlightTextColor);
		MessageButton confirmButton = new MessageButton(getString(R.string.ycl_dialog_confirm), new BlockToggleClickListener(this, message, anchorView), true, MessageButton.highlightTextColor);
		dialog = new SimpleMessageDialogBuilder(this, false)
			.setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
			.setPositiveButton(cancelButton)
			.setNegativeButton(confirmButton)
			.setMessage(message, MessageButton.defaultTextColor)
			.build();
		dialog.show();
	}

	/**
	 * Back to the live room the page was opened from, now showing this user's live.
	 */
	void openLiveRoom()
	{
		// If there is no current live, openPrepareLiveRoom does nothing and the page just closes.
		openPrepareLiveRoom();
		finish();
	}

	void openPrepareLiveRoom()
	{
		if (currentLive == null)
		{
			return;
		}
		ActivityLauncher launcher = ActivityLauncher.from(this).setTarget(LiveAudienceActivity.class);
		// The stream address becomes the intent's data, and the content-type extra is set to 3.
		launcher.getIntent().setData(currentLive.streamAddr).putExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", 3);
		LiveRoomInfo.writeToIntent(currentLive, launcher.getIntent());
		launcher.start();
	}

	static void bindUserInfo(UserActivity activity, UserInfo userInfo)
	{
		activity.userInfo = userInfo;
		// Users without an avatar URL get the default drawable.
		if (userInfo.avatarUrl != null)
		{
			activity.avatarView.setImageURI(userInfo.avatarUrl);
		}
		else
		{
			activity.avatarView.setImageResource(R.drawable.ycl_avatar_default);
		}
		// A null display name shows as blank rather than the text "null".
		activity.nameView.setText(userInfo.displayName == null ? "" : userInfo.displayName);

		// Null counts are shown as 0. The quantity string picks its wording by count, so 1
		// follower uses the singular form followed by " 1".
		int followerCount = userInfo.followerCount == null ? 0 : userInfo.followerCount.intValue();
		int followingCount = userInfo.followingCount == null ? 0 : userInfo.followingCount.intValue();
		activity.followerCountText.setText(activity.getResources().getQuantityString(R.plurals.bc_me_status_followers, followerCount) + " " + followerCount);
		activity.followingCountText.setText(activity.getResources().getString(R.string.bc_me_status_following) + " " + followingCount);

		// The follow and block buttons each get their selected state, text and colour from one
		// flag.
		activity.followButton.setSelected(userInfo.isFollowed);
		activity.followButton.setText(userInfo.isFollowed ? R.string.ycl_user_option_follow_select : R.string.ycl_user_option_follow);
		activity.followButton.setTextColor(activity.getResources().getColor(userInfo.isFollowed ? R.color.ycl_text_style_h : R.color.ycl_text_style_d));
		activity.blockButton.setSelected(userInfo.isBlocked);
		activity.blockButton.setText(userInfo.isBlocked ? R.string.ycl_user_option_block_select : R.string.ycl_user_option_block);
		activity.blockButton.setTextColor(activity.getResources().getColor(userInfo.isBlocked ? R.color.ycl_text_style_h : R.color.ycl_text_style_d));
	}

	/**
	 * Shows lives or posts of the user; a null list leaves its part as it is.
	 */
	static void bindFeed(UserActivity activity, Long userId, List<Live> lives, List<Post> posts)
	{
		if (lives != null)
		{
			// A new adapter on every call replaces the old live list instead of adding to it.
			LiveListAdapter adapter = new LiveListAdapter(activity, R.layout.ycl_view_item_user_live, R.id.live_title, R.id.live_time, R.id.live_total_users, R.id.live_image);
			adapter.addAll(lives);
			activity.liveList.setAdapter(adapter);
			activity.liveList.setOnItemClickListener(new LiveItemClickListener(activity, lives));
			// The "more" entry is hidden when the user has no lives.
			activity.findViewById(R.id.user_live_more).setVisibility(lives.isEmpty() ? View.GONE : View.VISIBLE);
		}
		if (posts != null)
		{
			// Clearing first replaces the posts instead of appending a second copy.
			activity.postAdapter.clear();
			activity.postAdapter.addAll(posts);
		}
	}

	/**
	 * The user's brands in a row; one's own row ends with an ADD item that opens the brand editor.
	 */
	static class BrandAdapter extends ListRecyclerViewAdapter<UserInfoEvent, UserInfoViewHolder>
	{
		/**
		 * getItemViewType returns these ordinals.
		 */
		enum ViewType implements ViewHolderFactory<UserInfoViewHolder>
		{
			/**
			 * Order matters: getItemViewType returns ordinals, so ADD is 0 and BRAND is 1.
			 */
			ADD
			{
				@Override
				public UserInfoViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return new SimpleUserInfoViewHolder(inflater.inflate(R.layout.ycl_view_item_user_brand_add, parent, false));
				}
			},
			BRAND
			{
				@Override
				public UserInfoViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
				{
					return new BackgroundUserInfoViewHolder(inflater.inflate(R.layout.ycl_view_item_user_brand, parent, false));
				}
			}
		}

		BrandAdapter(Activity activity, List<UserInfo> brands, boolean editable)
		{
			// values() keeps declaration order, so each factory's list position equals its
			// ordinal.
			super(activity, Arrays.asList(ViewType.values()), toItems(brands, editable));
		}

		/**
		 * A null item stands for ADD.
		 */
		private static List<UserInfoEvent> toItems(List<UserInfo> brands, boolean editable)
		{
			// Brands come first and the null ADD item goes last. For example, 3 brands that can be
			// edited give 4 items, with ADD at position 3.
			List<UserInfoEvent> items = new ArrayList<UserInfoEvent>();
			for (UserInfo brand : brands)
			{
				items.add(new UserInfoEvent(brand));
			}
			if (editable)
			{
				items.add(null);
			}
			return items;
		}

		@Override
		public int getItemViewType(int position)
		{
			// A null item means ADD; anything else is a brand.
			return getItem(position) == null ? ViewType.ADD.ordinal() : ViewType.BRAND.ordinal();
		}

		@Override
		public void bindViewHolder(UserInfoViewHolder holder, int position)
		{
			// Only brand rows get user data bound. The ADD row keeps the content of its layout.
			super.bindViewHolder(holder, position);
			UserInfoEvent item = getItem(position);
			if (item != null)
			{
				holder.bind(item.userInfo);
			}
		}
	}
}
