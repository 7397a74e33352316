/*
 * Paged list of users built on ModelListAdapter, serving follower, following, blocked, search and
 * manager lists. loadPage chooses a fetch method by listType. Each fetch blocks on a network
 * request chained through one of the BackgroundTask callbacks and yields null on any failure,
 * which loadPage passes on as null. bindUserView fills a row and attaches listeners to the avatar,
 * unblock and unmanage views. Those listener classes read this adapter's activity and liveId
 * fields and call back into cancelLoading, notifyDataSetChanged, hideKeyboard and
 * showUnmanageDialog.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.model.Model;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.SearchListActivity;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.FollowButtonHelper;
import com.renvivel.ycl.bc.utility.FollowStateHelper;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

@SuppressLint("ViewConstructor")
public class UserListAdapter extends ModelListAdapter<UserInfo>
{
    /**
     * Input method service, fetched once at construction and used only by hideKeyboard.
     */
    private InputMethodManager mIMM;
    /**
     * Id of the user whose lists are fetched; it is also part of the filter key for follower and
     * following lists.
     */
    protected long userId;
    protected long targetId;
    /**
     * Read by ConfirmManagerClickListener for the setManager request; it stays 0 when the
     * constructor without a liveId is used.
     */
    protected long liveId;
    protected FollowStateHelper followHelper;
    /**
     * Same object as mActivity. The listener and callback classes read this field, while the
     * keyboard and dialog code use mActivity.
     */
    protected Activity activity;
    private NetworkUser.UserListType listType;
    /**
     * Query passed to the search requests; only the two search list types use it.
     */
    private String searchText = "";
    private Activity mActivity;
    /**
     * Created with the constructing thread's Looper, so the delayed keyboard hiding runs on that
     * thread.
     */
    Handler handler = new Handler();

    public UserListAdapter(Activity activity,
                           ViewGroup list,
                           int resId,
                           long userId,
                           long targetId,
                           long liveId,
                           NetworkUser.UserListType listType,
                           LiveListCallback listener,
                           FollowStateHelper followHelper,
                           String searchText)
    {
        super(activity, list, resId, 20, null, listener);
        mActivity = activity;
        mIMM = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.searchText = searchText;
        this.activity = activity;
        this.userId = userId;
        this.targetId = targetId;
        this.liveId = liveId;
        this.followHelper = followHelper;
        this.listType = listType;

        // Only FOLLOWER and FOLLOWING get a filter key, which joins this class's full name, the
        // list type, userId and the signed-in user's id with underscores. For user 42 viewed by
        // account 7, the key ends in _FOLLOWER_42_7 if the type prints as FOLLOWER. Other list
        // types make no setFilter call.
        switch (this.listType) {
            case FOLLOWER:
            case FOLLOWING:
                setFilter(UserListAdapter.class.getName() + "_" + this.listType + "_" + this.userId + "_" +
                          AccountManager.getUserId());
                break;
        }
    }

    /**
     * Same as the constructor above, except that liveId is not set and keeps its default 0, so
     * manager confirmations from this adapter send 0.
     */
    public UserListAdapter(Activity activity,
                           ViewGroup list,
                           int resId,
                           long userId,
                           long targetId,
                           NetworkUser.UserListType listType,
                           LiveListCallback listener,
                           FollowStateHelper followHelper,
                           String searchText)
    {
        super(activity, list, resId, 20, null, listener);
        mActivity = activity;
        mIMM = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.searchText = searchText;
        this.activity = activity;
        this.userId = userId;
        this.targetId = targetId;
        this.followHelper = followHelper;
        this.listType = listType;

        switch (this.listType) {
            case FOLLOWER:
            case FOLLOWING:
                setFilter(UserListAdapter.class.getName() + "_" + this.listType + "_" + this.userId + "_" +
                        AccountManager.getUserId());
                break;
        }
    }

    @Override
    public void bindView(UserInfo model, View v)
    {
        UserInfo userInfo = model;
        bindUserView(userInfo, v);
    }

    @Override
    protected void onItemClicked(UserInfo model)
    {
        // Row clicks go to onBindUser, which does nothing here; a subclass overrides it to react.
        onBindUser(model);
    }

    /**
     * @param userInfo get from server
     */
    protected void onBindUser(UserInfo userInfo)
    {

    }

    @Override
    protected void onItemLongClicked(UserInfo model)
    {
        UserInfo userInfo = model;
        // Runs when a row is tapped (the base class's click listeners call onItemLongClicked).
        hideKeyboardLater(userInfo);
    }

    /**
     * @param userInfo userInfo from server
     */
    protected void hideKeyboardLater(UserInfo userInfo)
    {
        // Hiding is scheduled only for a non-null user, on an adapter that is not cancelled, whose
        // activity is a SearchListActivity, and only after a 100 ms delay.
        if (userInfo != null && !this.isCancelled() && activity != null) {
            if (mActivity instanceof SearchListActivity) {
                handler.postDelayed(new HideKeyboardRunnable(this), 100);
            }
        }
    }

    public void hideKeyboard()
    {
        if (mIMM != null) {
            // The focused view supplies the window token the input method needs; with no focus,
            // nothing is hidden.
            View v = mActivity.getCurrentFocus();
            if (v != null) {
                mIMM.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public void bindUserView(UserInfo userInfo, View v)
    {
        // Every view lookup is null-checked, so one method serves row layouts that lack some of
        // these views; a null user leaves the row untouched.
        if (userInfo != null) {
            UICImageView avatar = (UICImageView) v.findViewById(R.id.user_avatar);
            if (avatar != null) {
                avatar.setImageURI(userInfo.avatarUrl);
                avatar.setOnClickListener(new ProfileClickListener(this, userInfo));
            }

            ImageView gender = (ImageView) v.findViewById(R.id.avatar_gender);
            if (gender != null) {
                // A null gender leaves the icon's visibility and image as they were. Any other
                // value makes the icon visible, and only the exact strings Male and Female set an
                // image.
                if (userInfo.gender != null) {
                    gender.setVisibility(View.VISIBLE);
                    if (userInfo.gender.equals("Male")) {
                        gender.setImageResource(R.drawable.ycl_avatar_male);
                    }
                    if (userInfo.gender.equals("Female")) {
                        gender.setImageResource(R.drawable.ycl_avatar_female);
                    }
                }
            }


            EmojiconTextView displayName = (EmojiconTextView) v.findViewById(R.id.display_name);
            UICImageView imgAvatarChecked = (UICImageView) v.findViewById(R.id.img_avatar_checked);
            if (displayName != null) {
                if (userInfo.displayName != null) {
                    displayName.setText(userInfo.displayName);
                } else {
                    // Cleared explicitly so a reused row view doesn't keep the previous user's
                    // name.
                    displayName.setText("");
                }
                // The badge is handled only when the name view exists; it shows for userType
                // Anchor and hides for any other or null type.
                if (imgAvatarChecked != null) {
                    if (userInfo.userType != null && userInfo.userType.equals("Anchor")) {
                        imgAvatarChecked.setVisibility(View.VISIBLE);
                    } else {
                        imgAvatarChecked.setVisibility(View.GONE);
                    }
                }
            }

            TextView level = (TextView) v.findViewById(R.id.user_level_and_id);
            if (level != null) {
                // The ycl_user_list_info string is formatted in the default locale, with the user
                // id as its only argument.
                level.setText(String.format(Locale.getDefault(), activity.getString(R.string.ycl_user_list_info), userInfo.id));
            }

            // The views are passed as found, even when missing; FollowButtonHelper sets up the
            // follow control from userInfo and the adapter's followHelper.
            FollowButtonHelper.setup(v.findViewById(R.id.follow), (TextView) v.findViewById(R.id.follow_text), userInfo, followHelper);

            View userItem = v.findViewById(R.id.userItem);
            if (userItem != null) {
                if (userInfo.visible) {
                    userItem.setVisibility(View.VISIBLE);
                } else {
                    userItem.setVisibility(View.GONE);
                }
            }

            TextView unblock = (TextView) v.findViewById(R.id.tv_unblack);
            if (unblock != null) {
                // Attached for every list type whenever the layout has this view; unlike unmanage,
                // there is no list-type check.
                unblock.setOnClickListener(new UnblockClickListener(this, userInfo));
            }

            // The unmanage action is wired only in manager lists, even if other layouts contain
            // the view.
            if (listType == NetworkUser.UserListType.MANAGERS_LIST) {
                TextView tvUnmanage = (TextView) v.findViewById(R.id.tv_unmanage);
                if (tvUnmanage != null) {
                    tvUnmanage.setOnClickListener(new UnmanageClickListener(this, userInfo));
                }
            }
        }
    }

    /**
     * The positive slot carries the cancel label with no listener. The negative slot carries the
     * confirm label, wired to ConfirmManagerClickListener, which sends the setManager request for
     * userId. All strings come from the application context.
     */
    void showUnmanageDialog(long userId)
    {
        MessageButton positiveBtn = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_cancel), null, true, MessageButton.highlightTextColor);
        MessageButton negativeBtn = new MessageButton(Globals.getAppContext().getString(R.string.ycl_dialog_confirm), new ConfirmManagerClickListener(this, userId), true, MessageButton.highlightTextColor);

        new SimpleMessageDialogBuilder(mActivity, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(positiveBtn)
                .setNegativeButton(negativeBtn)
                .setTitle(Globals.getAppContext().getString(R.string.ycl_user_warning), MessageButton.defaultTextColor)
                .setMessage(Globals.getAppContext().getString(R.string.ycl_confirm_cancel_manage), MessageButton.defaultTextColor)
                .build()
                .show();
    }

    /**
     * Each branch blocks on a request's get(), so the calling thread waits for the network.
     * Follower, following and blocked lists use page and pageSize; search and manager fetches
     * ignore them and make the same request every time. A null listType, a type without a branch,
     * a failed request or a response whose results are null all return null. An empty but non-null
     * results list still returns a result with the server's totalSize.
     */
    @Override
    protected NetworkCommon.ListResult<UserInfo> loadPage(int page, int pageSize)
    {
        UserInfo.UserListResponse resp = null;

        if (listType != null) {
            if (listType == NetworkUser.UserListType.FOLLOWER) {
                resp = fetchFollowers(page, pageSize);
            } else if (listType == NetworkUser.UserListType.FOLLOWING) {
                resp = fetchFollowing(page, pageSize);
            } else if (listType == NetworkUser.UserListType.BLOCKED_LIST) {
                resp = fetchBlockedUsers(page, pageSize);
            } else if (listType == NetworkUser.UserListType.SEARCH_DEFAULT) {
                resp = searchUsers(searchText, NetworkUser.UserListType.SEARCH_DEFAULT);
            } else if (listType == NetworkUser.UserListType.SEARCH_RESULT) {
                resp = searchUsers(searchText, NetworkUser.UserListType.SEARCH_RESULT);
            } else if (listType == NetworkUser.UserListType.MANAGERS_LIST) {
                resp = fetchManagers();
            }

            NetworkCommon.ListResult<UserInfo> retval = new NetworkCommon.ListResult<UserInfo>();
            if (resp != null && resp.results != null) {
                retval.results = resp.results;
                retval.totalSize = resp.totalSize;
                return retval;
            }
        }

        return null;
    }

    /**
     * Blocks until the blocked-user request finishes. Interrupted, failed or cancelled requests
     * are printed and return null, and any message to the user is left to
     * BlockedListCallback.onError.
     */
    private UserInfo.UserListResponse fetchBlockedUsers(int page, int pageSize)
    {
        UserInfo.UserListResponse resp = null;
        try {
            resp = (UserInfo.UserListResponse) NetworkUser.listBlockedUser(userId, page, pageSize)
                    .then(new BlockedListCallback(this))
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (CancellationException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Requests managers by userId alone, with no paging; failures are printed and return null.
     */
    private UserInfo.UserListResponse fetchManagers()
    {
        UserInfo.UserListResponse response = null;

        try {
            response = (UserInfo.UserListResponse) NetworkLive.getMgrUser(userId)
                    .then(new ManagersListCallback(this))
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (CancellationException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * The parameters shadow the fields of the same name, and loadPage passes those fields in. The
     * request carries the account token and the query, and passes the list type on to
     * NetworkUser.userSearch. Any of the three caught exceptions is printed and yields null.
     */
    private UserInfo.UserListResponse searchUsers(String searchText, NetworkUser.UserListType listType)
    {
        UserInfo.UserListResponse response = null;

        try {
            response = (UserInfo.UserListResponse) NetworkUser.userSearch(AccountManager.getAccountToken(), searchText, listType)
                    .then(new SearchCallback(this))
                    .get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            e.getMessage();
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Followers of userId, requested along with the signed-in user's id and an empty string;
     * failures are printed and return null.
     */
    private UserInfo.UserListResponse fetchFollowers(int page, int pageSize)
    {
        UserInfo.UserListResponse response = null;

        try {
            response = (UserInfo.UserListResponse) NetworkUser.listFollower(userId, AccountManager.getUserId(), "", page, pageSize)
                    .then(new FollowersCallback(this))
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (CancellationException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * Same request shape as fetchFollowers, but for the following list, with FollowingListCallback
     * chained.
     */
    private UserInfo.UserListResponse fetchFollowing(int page, int pageSize)
    {
        UserInfo.UserListResponse response = null;

        try {
            response = (UserInfo.UserListResponse) NetworkUser.listFollowing(userId, AccountManager.getUserId(), "", page, pageSize)
                    .then(new FollowingListCallback(this))
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (CancellationException e) {
            e.printStackTrace();
        }

        return response;
    }
}
