/*
 * Builds and fills the signed-in user's profile page: avatar, name, gender, follow counts, makeup,
 * live and collection rows, diamond and incoming balances, plus click handlers. onCreateView
 * inflates and wires the views, registers an account listener that onDestroyView removes, and
 * binds whatever userInfo holds. refreshAccountState, run on resume and on page selection, starts
 * three asynchronous fetches. Their callbacks write back here: user info rebinds through
 * bindUserInfo, the live list sets the live row count, and the diamond entry reaches
 * showStatistics. The package-visible fields activity, myLiveView and userInfo are the state those
 * callbacks share.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountInfoListener;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.GotoViewHelper;
import com.renvivel.ycl.bc.widgetpool.common.BiDirectionSwipeRefreshLayout;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.network.SimpleDbCache;
import com.pf.common.guava.FutureUtils;

public class PageLiveProfileFragment extends BaseListFragment {
    /**
     * Class-wide copy of the last point balance shown, shared by every instance; it keeps its
     * default of 0 until a statistics response arrives, and it is written only when the incoming
     * view exists.
     */
    public static int points;
    /**
     * Class-wide point worth from the last statistics response; a missing value in the response
     * stores 0.
     */
    public static int pointWorth = 0;
    private TextView followerCountView;
    private TextView followingCountView;
    private final View.OnClickListener bannerClickListener = new BannerClickListener(this);
    /**
     * Added to AccountManager in onCreateView and removed in onDestroyView, so each created view
     * registers it exactly once.
     */
    private AccountInfoListener accountChangeListener = new ProfileAccountChangeListener(this);
    /**
     * Set from getActivity in onCreateView. The callbacks cast it to BaseActivity to check whether
     * it is destroyed, and refreshAccountState fetches nothing while it is null or not a
     * BaseActivity.
     */
    Activity activity;
    private View contentView;
    private final View.OnClickListener diamondClickListener = new DiamondClickListener(this);
    private final View.OnClickListener followerClickListener = new FollowerClickListener(this);
    private final View.OnClickListener followingClickListener = new FollowingClickListener(this);
    private final View.OnClickListener collectionClickListener = new CollectionTabClickListener(this);
    private View myCollectionView;
    /**
     * Package-visible so LiveListCallback can write the live count into this row.
     */
    View myLiveView;
    private View myMakeupView;
    /**
     * Starts as a new, non-null UserInfo, so the first bindUserInfo in onCreateView uses this
     * blank object rather than AccountManager's copy; UserInfoFetchCallback later replaces it.
     */
    UserInfo userInfo = new UserInfo();
    private final View.OnClickListener makeupClickListener = new MakeupTabClickListener(this);
    private final View.OnClickListener liveClickListener = new LiveTabClickListener(this);
    private final View.OnClickListener incomingClickListener = new IncomingClickListener(this);
    private final View.OnClickListener settingsClickListener = new SettingsClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.bc_fragment_page_profile, container, false);
        this.activity = getActivity();
        View bannerView = this.contentView.findViewById(R.id.profile_banner_inside);
        if (bannerView != null) {
            bannerView.setOnClickListener(this.bannerClickListener);
        }
        // bindGotoItem returns the row views that are kept so bindUserInfo and LiveListCallback
        // can set their counts later; the settings row is bound with a false last argument and its
        // view is not kept.
        this.myMakeupView = GotoViewHelper.bindGotoItem(this.contentView.findViewById(R.id.profile_my_makeup),
                R.string.ycl_user_profile_my_makeup, R.drawable.ycl_me_makeup, this.makeupClickListener, true);
        this.myLiveView = GotoViewHelper.bindGotoItem(this.contentView.findViewById(R.id.profile_my_live),
                R.string.ycl_user_profile_my_live, R.drawable.ycl_me_mylive, this.liveClickListener, true);
        this.myCollectionView = GotoViewHelper.bindGotoItem(this.contentView.findViewById(R.id.profile_my_collection),
                R.string.ycl_user_profile_my_collection, R.drawable.ycl_me_collect, this.collectionClickListener, true);
        GotoViewHelper.bindGotoItem(this.contentView.findViewById(R.id.profile_setting),
                R.string.ycl_user_profile_setting, R.drawable.ycl_me_setting, this.settingsClickListener, false);
        AccountManager.addAccountListener(this.accountChangeListener);
        View diamondView = this.contentView.findViewById(R.id.account_option_diamond);
        if (diamondView != null) {
            diamondView.setOnClickListener(this.diamondClickListener);
        }
        View incomingView = this.contentView.findViewById(R.id.account_option_incoming);
        if (incomingView != null) {
            incomingView.setOnClickListener(this.incomingClickListener);
        }
        // Pull-to-refresh is turned off on this page; its data is reloaded through
        // refreshAccountState instead.
        this.refreshLayout = (BiDirectionSwipeRefreshLayout) this.contentView.findViewById(R.id.bc_pull_to_refresh_layout);
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(false);
        }
        // setupViews wires the count views' clicks before bindUserInfo, so they respond even when
        // bindUserInfo skips a null count.
        setupViews();
        bindUserInfo();
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops AccountManager from calling back into this fragment
        // after its views are torn down.
        AccountManager.removeAccountListener(this.accountChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reissues the three fetches, so counts and balances are reloaded whenever the
        // page comes back.
        refreshAccountState();
    }

    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        refreshAccountState();
    }

    /**
     * Needs an account token, a user id and a BaseActivity; otherwise nothing is fetched and the
     * views keep their last values. The three requests are independent, so their callbacks may
     * arrive in any order.
     */
    public void refreshAccountState() {
        String token = AccountManager.getAccountToken();
        Long userId = AccountManager.getUserId();
        if (token != null && userId != null && (this.activity instanceof BaseActivity)) {
            // UserInfoFetchCallback stores the result and rebinds; on failure it takes
            // AccountManager's user info without rebinding.
            FutureUtils.addCallback(SimpleDbCache.getInstance().fetchUserInfo(userId.longValue()), new UserInfoFetchCallback(this));
            NetworkLive.listMyLive(token).done(new LiveListCallback(this));
            FutureUtils.addCallback(SimpleDbCache.getInstance().fetchDiamond(), new StatisticsCallback(this));
        }
    }

    /**
     * Finds the follower and following counts and makes them open their user lists.
     */
    private void setupViews() {
        this.followingCountView = (TextView) this.contentView.findViewById(R.id.user_following_count);
        if (this.followingCountView != null) {
            this.followingCountView.setOnClickListener(this.followingClickListener);
        }
        this.followerCountView = (TextView) this.contentView.findViewById(R.id.user_follower_count);
        if (this.followerCountView != null) {
            this.followerCountView.setOnClickListener(this.followerClickListener);
        }
    }

    /**
     * A null userInfo is replaced by AccountManager's copy first. The two counts fall back to "0"
     * when the user or the field is null; for example, a null yclLookCount shows 0 and 12 shows
     * 12.
     */
    final void bindUserInfo() {
        if (this.userInfo == null) {
            this.userInfo = AccountManager.getUserInfo();
        }
        UserInfo userInfo = this.userInfo;
        GotoViewHelper.setGotoRightText(this.myMakeupView, userInfo == null ? String.valueOf(0) : userInfo.yclLookCount == null ? String.valueOf(0) : String.valueOf(userInfo.yclLookCount));
        GotoViewHelper.setGotoRightText(this.myCollectionView, userInfo == null ? String.valueOf(0) : userInfo.likedTargetCount == null ? String.valueOf(0) : String.valueOf(userInfo.likedTargetCount));
        // Everything below needs a user; with none, only the makeup and collection counts above
        // are updated.
        if (userInfo != null) {
            UICImageView iv = (UICImageView) this.contentView.findViewById(R.id.profile_avatar);
            if (iv != null) {
                // A null avatar URL shows the default avatar drawable instead.
                if (userInfo.avatarUrl != null) {
                    iv.setImageURI(userInfo.avatarUrl);
                } else {
                    iv.setImageResource(R.drawable.ycl_avatar_default);
                }
            }
            iv.setOnClickListener(new AvatarClickListener(this, userInfo));
            ImageView genderView = (ImageView) this.contentView.findViewById(R.id.avatar_gender);
            if (genderView != null) {
                // Only "Male" and "Female" choose an icon. Any other non-null value still shows
                // the view with whatever image it already had, and a null gender hides it.
                if (userInfo.gender != null) {
                    if (userInfo.gender.equals("Male")) {
                        genderView.setImageResource(R.drawable.ycl_avatar_male);
                    } else if (userInfo.gender.equals("Female")) {
                        genderView.setImageResource(R.drawable.ycl_avatar_female);
                    }
                    genderView.setVisibility(View.VISIBLE);
                } else {
                    genderView.setVisibility(View.GONE);
                }
            }
            TextView nameView = (TextView) this.contentView.findViewById(R.id.profile_name);
            UICImageView img_anchor_checked = (UICImageView) this.contentView.findViewById(R.id.img_avatar_checked);
            if (nameView != null) {
                if (userInfo.displayName != null) {
                    // Names longer than 8 characters are cut to their first 8, for example
                    // "abcdefghij" becomes "abcdefgh"; a null name leaves the text unchanged.
                    if (userInfo.displayName.length() <= 8) {
                        nameView.setText(userInfo.displayName);
                    } else {
                        nameView.setText(userInfo.displayName.substring(0, 8));
                    }
                }
                // The anchor badge is looked up separately by the signed-in user id, not by
                // userInfo.id; after sign-out (a blank userInfo) there is none.
                Long signedInId = AccountManager.getUserId();
                if (signedInId != null) {
                    FutureUtils.addCallback(SimpleDbCache.getInstance().getUserInfo(signedInId.longValue()), new AnchorBadgeCallback(this, img_anchor_checked));
                }
            }
            TextView levelView = (TextView) this.contentView.findViewById(R.id.profile_level);
            if (levelView != null) {
                levelView.setText(String.format(getString(R.string.ycl_account_level), new Object[]{Long.valueOf(userInfo.id)}));
            }
            // The count views are looked up again and their listeners set again. Text is written
            // only for non-null counts, so a null count keeps the view's earlier text.
            this.followingCountView = (TextView) this.contentView.findViewById(R.id.user_following_count);
            if (!(this.followingCountView == null || userInfo.followingCount == null)) {
                this.followingCountView.setOnClickListener(this.followingClickListener);
                // The plural label is chosen by the count, and the number is appended after a
                // space; for example, a count of 1 gives the singular label followed by " 1".
                this.followingCountView.setText(getResources().getQuantityString(R.plurals.bc_me_status_followings, userInfo.followingCount.intValue()) + " " + userInfo.followingCount);
            }
            this.followerCountView = (TextView) this.contentView.findViewById(R.id.user_follower_count);
            if (this.followerCountView != null && userInfo.followerCount != null) {
                this.followerCountView.setOnClickListener(this.followerClickListener);
                this.followerCountView.setText(getResources().getQuantityString(R.plurals.bc_me_status_followers, userInfo.followerCount.intValue()) + " " + userInfo.followerCount);
            }
        }
    }

    /**
     * Writes the gold and point balances into the two account views, counting a null value as 0,
     * and stores point and point worth in the static fields.
     */
    void showStatistics(Payment.statisticResponse response) {
        TextView view = (TextView) this.contentView.findViewById(R.id.profile_account_diamond);
        if (view != null) {
            // The HTML is flattened to plain text before the size spans are applied.
            SpannableString spannableString = new SpannableString(Html.fromHtml(String.format(getResources().getString(R.string.ycl_account_point), new Object[]{Integer.valueOf(response.gold == null ? 0 : response.gold.intValue())})).toString());
            int messageLength = spannableString.length();
            // The first two characters get TextSize3 and the rest TextSize4; for example, a
            // 10-character text styles positions 0-1 one way and 2-9 the other.
            spannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextSize3), 0, 2, 33);
            spannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextSize4), 2, messageLength, 33);
            view.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
        view = (TextView) this.contentView.findViewById(R.id.profile_account_incoming);
        if (view != null) {
            // points changes only when this view exists, while pointWorth below is updated on
            // every call.
            points = response.point == null ? 0 : response.point.intValue();
            SpannableString spannableString = new SpannableString(Html.fromHtml(String.format(getResources().getString(R.string.ycl_account_money), new Object[]{Integer.valueOf(response.point == null ? 0 : response.point.intValue())})).toString());
            int messageLength = spannableString.length();
            spannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextSize3), 0, 2, 33);
            // The same two-part styling as the diamond text, except that the tail uses TextSize5.
            spannableString.setSpan(new TextAppearanceSpan(this.activity, R.style.TextSize5), 2, messageLength, 33);
            view.setText(spannableString, TextView.BufferType.SPANNABLE);
        }
        pointWorth = response.pointWorth == null ? 0 : response.pointWorth.intValue();
    }

    /**
     * This profile list has no further pages, so the override does nothing.
     */
    @Override
    public void loadNextPage() {
    }
}
