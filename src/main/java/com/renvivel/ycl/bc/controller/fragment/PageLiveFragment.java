/*
 * Shows live streams in two tabs, following and recommended, each with its own LiveListAdapter
 * that is built on first use and later reattached to the one list view. onCreateView builds the
 * top bar, picks the empty-state text from the following count, and registers listeners that
 * onDestroy removes. onResume and loadNextPage go through switchTab, which sets the active
 * adapter, the button selection and the indicator line, and stores the mode in the static
 * currentTabMode. On the following tab with a network connection, the adapter switch is handed to
 * a callback on a fresh user-info request.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.adapter.LiveListAdapter;
import com.renvivel.ycl.bc.controller.adapter.LiveListCallback;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountInfoListener;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.Callback;
import com.renvivel.ycl.bc.utility.CallbackRegistry;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

import java.io.Serializable;

//直播用的fragment
public class PageLiveFragment extends BaseListFragment {
    /**
     * Static, so the chosen tab outlives this fragment instance; onResume falls back to it when
     * the activity intent has no TabMode extra.
     */
    public static TabMode currentTabMode = TabMode.RECOMMEND_MODE;//當前的模式, 追蹤中還是推薦
    private View selectorView;//追蹤中還是推薦的水平移動線
    View contentView;
    LiveListAdapter followAdapter;//追蹤列表
    LiveListAdapter recommendAdapter;//推薦列表
    final LiveListCallback adapterListener = new ListFragmentCallback(this);
    private final Callback refreshListener = new EmptyLiveChangeListener(this);
    private final AccountInfoListener accountListener = new AccountChangeListener(this);
    private final Callback tabListener = new NewPostListener(this);
    private final Callback networkListener = new FollowChangeListener(this);
    private boolean menuVisible = false;//目前是否可見
    private View followingButton = null;
    private View recommendingButton = null;
    private View recommendAlertView = null;
    private View followingText = null;//追蹤字串
    private View recommendingText = null;//推薦字串
    public BroadcastReceiver networkReceiver = new LoginStateReceiver(this);//網路狀態改變廣播

    /**
     * Follows the last tab passed to switchTab; loadNextPage reads it to reload the same tab.
     */
    boolean recommendMode = true;//是否為推薦模式

    String noFollowMessage = "";//沒有追蹤時提示文件
    UserInfo userInfo = null;//使用者資料

    private final View.OnClickListener recommendClickListener = new RecommendModeButtonListener(this);

    final View.OnClickListener liveClickListener = new RecommendModeTextListener(this);//查看其他直播文字事件


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userInfo = AccountManager.getUserInfo();//先從AccountManager 取得資料
        fetchUserInfo();//呼叫使用者資訊
        final View view = inflater.inflate(R.layout.bc_fragment_page_discover, container, false);
        contentView = view;
        listView = (ViewGroup) view.findViewById(R.id.bc_list_view);
        // The list view must be a CLMultiColumnListView or this cast fails; the top bar is added
        // to it as a quick-return view.
        final View topBar = ((CLMultiColumnListView) listView).addQuickReturnView(R.layout.bc_view_header_discover_top_bar, "Top Bar", 1, 1);

        recommendingButton = topBar.findViewById(R.id.bc_home_recommending);
        recommendingButton.setOnClickListener(new RecommendModeClickListener(this));//推薦點選
        NetworkCommon.registerNetworkChange(getContext(), networkReceiver);

        followingButton = topBar.findViewById(R.id.bc_home_following);
        followingButton.setOnClickListener(new FollowModeClickListener(this));//追蹤點選

        recommendAlertView = topBar.findViewById(R.id.bc_alert_recommending);
        recommendAlertView.setVisibility(View.GONE);

        selectorView = topBar.findViewById(R.id.DiscoverToolBarSelector);//水平移動線
        followingText = topBar.findViewById(R.id.bc_home_following_text);//追蹤字串
        recommendingText = topBar.findViewById(R.id.bc_home_recommending_text);//推薦字串

        final View btn_post_live = topBar.findViewById(R.id.top_bar_btn_live);
        if (btn_post_live != null) {
            btn_post_live.setOnClickListener(recordClickListener);
        }

        setupList(inflater, view, null, R.layout.bc_view_footer);
        //如果沒有追蹤要顯示
        if (userInfo != null) {
            Log.i("TAG", "onCreateView: " + AccountManager.getUserInfo().followingCount);
            // A following count of 0 picks ycl_no_follow, and any count of 1 or more, say 3, picks
            // ycl_no_follow_stream.
            if (userInfo.followingCount.intValue() < 1) {//如果追蹤少於1
                noFollowMessage = getString(R.string.ycl_no_follow);
            } else {
                noFollowMessage = getString(R.string.ycl_no_follow_stream);
            }
        } else {
            noFollowMessage = getString(R.string.ycl_no_follow);
        }

        // The empty state starts with the following text even when currentTabMode is recommend;
        // switchTab replaces it with the recommend text in that case.
        showEmptyState(view, noFollowMessage, true, getString(R.string.ycl_check_other_live), liveClickListener);
        configureEmptyLayout(view, false, true, true, null);

        // Each of these four registrations is undone in onDestroy with the same listener object,
        // so the two places must stay paired.
        AccountManager.addAccountListener(accountListener);
        CallbackRegistry.callbackSetB.addCallback(tabListener);
        CallbackRegistry.callbackSetD.addCallback(networkListener);
        CallbackRegistry.callbackSetG.addCallback(refreshListener);

        attachBottomBar();

        return view;
    }

    /**
     * Sets recommendMode, makes the chosen tab's adapter the active one, updates the buttons and
     * indicator, then stores the mode in currentTabMode.
     */
    void switchTab(TabMode newTabMode, boolean needScroll, boolean fromMenu, View tabBar) {
        //先取得現在頁面是哪一個
        if (newTabMode == TabMode.RECOMMEND_MODE) {
            recommendMode = true;
        } else {
            recommendMode = false;
        }
        if (newTabMode == TabMode.RECOMMEND_MODE) {//推薦頁面
            //換文字
            setEmptyState(getString(R.string.ycl_no_recommend_stream), true, getString(R.string.ycl_check_reload), recommendClickListener);

            // A known adapter is set to recommend mode, has loading cancelled and is reattached to
            // listView, and the follow adapter is told the mode too; on the first visit a new
            // adapter is built on listView and cancelled instead.
            if (recommendAdapter != null) {
                if (followAdapter != null) {
                    followAdapter.setTabMode(TabMode.RECOMMEND_MODE);
                }

                recommendAdapter.setTabMode(TabMode.RECOMMEND_MODE);
                recommendAdapter.cancelLoading();
                recommendAdapter.attachToView(listView);
            } else {
                recommendAdapter = new LiveListAdapter(getActivity(), listView, R.layout.bc_view_item_discover_list, adapterListener, TabMode.RECOMMEND_MODE);

                recommendAdapter.cancelLoading();
            }

            adapter = recommendAdapter;
        } else {//追蹤中這頁

            // Offline, the following adapter is reused or built just as on the recommend tab.
            // Online, this branch does not assign adapter; a user-info request is made and
            // FollowUserInfoCallback gets its result.
            if (!NetworkCommon.isNetworkConnected()) {//如果沒有網路狀態
                if (followAdapter != null) {
                    if (recommendAdapter != null) {
                        recommendAdapter.setTabMode(TabMode.FOLLOW_MODE);
                    }

                    followAdapter.setTabMode(TabMode.FOLLOW_MODE);
                    followAdapter.cancelLoading();
                    followAdapter.attachToView(listView);
                } else {
                    followAdapter = new LiveListAdapter(getActivity(), listView, R.layout.bc_view_item_discover_list, adapterListener, TabMode.FOLLOW_MODE);
                    followAdapter.cancelLoading();
                }

                adapter = followAdapter;
            } else {
                NetworkUser.userInfo(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken())
                        .done(new FollowUserInfoCallback(this));
            }
        }

        //移動線
        followingButton.setSelected(newTabMode == TabMode.FOLLOW_MODE);
        // Exactly one button ends up selected, and moveIndicator gets true only for the following
        // tab.
        recommendingButton.setSelected(newTabMode == TabMode.RECOMMEND_MODE);
        moveIndicator(newTabMode == TabMode.FOLLOW_MODE);
        //換下次的模式
        currentTabMode = newTabMode;

        updateToTopVisibility(listView, toTopButton);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        menuVisible = visible;
    }

    /**
     * A TabMode extra on the activity intent overrides the saved tab once; otherwise
     * currentTabMode is reapplied. Either way, an adapter whose isStale reports true is then
     * enabled.
     */
    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        final Intent intent = activity.getIntent();
        final TabMode override = (TabMode) intent.getSerializableExtra("TabMode");
        if (override != null) {
            // Clearing the extra stops the same override from being applied again on every later
            // resume.
            intent.putExtra("TabMode", (Serializable) null);
            switchTab(override, false, menuVisible, contentView);
            if (adapter != null) {
                adapter.enabled = true;
            }
        } else {
            switchTab(currentTabMode, false, menuVisible, contentView);
        }

        if (adapter != null) {
            if (adapter.isStale()) {
                adapter.enabled = true;
                DebugLog.print(new Object[]{"Set ForcedRefresh by refresh expired."});
            }
        }

        updateToTopVisibility(listView, toTopButton);
    }

    @Override
    public void onDestroy() {
        AccountManager.removeAccountListener(accountListener);
        CallbackRegistry.callbackSetB.removeCallback(tabListener);
        CallbackRegistry.callbackSetD.removeCallback(networkListener);
        CallbackRegistry.callbackSetG.removeCallback(refreshListener);
        NetworkCommon.unregisterNetworkChange(getActivity(), this.networkReceiver);
        super.onDestroy();
    }

    /**
     * Binds listView and toTopButton to the bottom bar only when both bar and list exist;
     * onBottomBarDetached unbinds the same pair.
     */
    @Override
    public void onBottomBarAttached(final BottomBarFragment log) {
        if (log != null) {
            if (listView != null) {
                log.bindScrollable(listView, toTopButton);
            }
        }
    }

    @Override
    public void onBottomBarDetached(final BottomBarFragment log) {
        if (log != null) {
            if (listView != null) {
                log.unbindScrollable(listView, toTopButton);
            }
        }
    }

    @Override
    public void onItemSelected(int viewId) {
        super.onItemSelected(viewId);
        refreshCurrentAdapter();
    }

    /**
     * Refetches user info and reruns switchTab for the tab that recommendMode names, then lets the
     * base class load the next page.
     */
    @Override
    public void loadNextPage() {
        fetchUserInfo();
        Log.i("TAG", "onPullToRefresh: ");
        if (recommendMode) {
            switchTab(TabMode.RECOMMEND_MODE, true, true, contentView);
        } else {
            switchTab(TabMode.FOLLOW_MODE, true, true, contentView);
        }
        super.loadNextPage();
    }

    /**
     * Requests user info with the signed-in account's id as both id arguments plus its token;
     * StoreUserInfoCallback receives the result.
     */
    private void fetchUserInfo() {
        NetworkUser.userInfo(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken()).done(new StoreUserInfoCallback(this));
    }

    /**
     * Loading is switched off and cancelled only when the adapter is enabled or already loading;
     * an adapter that is neither is left alone.
     */
    final void refreshCurrentAdapter() {
        if (adapter != null) {
            if (adapter.enabled || adapter.getLoadingEnabled()) {
                adapter.setLoadingEnabled(false);
                adapter.cancelLoading();
            }
        }
    }

    /**
     * Scales and slides the indicator line under the chosen label. While either label or the line
     * still has width 0, as before layout, it leaves the same following flag with a layout-change
     * listener and returns.
     */
    final void moveIndicator(final boolean following) {
        if (selectorView != null) {
            if (followingText == null)
                return;
            if (recommendingText == null)
                return;

            final int selectorWidth = selectorView.getWidth();
            final int width_recommending = recommendingText.getWidth();
            if (width_recommending == 0) {
                recommendingText.addOnLayoutChangeListener(new RecommendTextLayoutListener(this, following));
                return;
            }
            final int width_following = followingText.getWidth();
            if (width_following == 0) {
                followingText.addOnLayoutChangeListener(new FollowingTextLayoutListener(this, following));
                return;
            }
            if (selectorWidth == 0) {
                selectorView.addOnLayoutChangeListener(new SelectorLayoutListener(this, following));
                return;
            }

            // Scaling to the wider label gives the line the same length under both tabs.
            final int textWidth = Math.max(width_recommending, width_following);

            final View textView = (View) (following ? followingText : recommendingText).getParent();
            // For labels of 120 and 90 px and a 60 px line, textWidth is 120 and scaleX is 2.0.
            final float scaleX = (float) textWidth / (float) selectorWidth;//scale 是要縮放多大
            final float x_start = textView.getLeft();
            // Continuing the example, a label parent at left 300 and 200 px wide gives x_center
            // 400 and x_dst 340, so the scaled line spans 340 to 460.
            final float x_center = x_start + textView.getWidth() / 2;
            // getWidth 取得的是 scale 之前的寬度
            final float x_dst = x_center - textWidth / 2;

            selectorView.animate().cancel();//將動畫終止
            // Pivot 0 makes the scaled line grow rightward from its left edge, which is why x_dst
            // is a left edge and not a centre.
            selectorView.setPivotX(0);
            selectorView.setScaleX(scaleX);
            // A visible line slides to its new place over 200 ms; a hidden one is placed directly
            // and then shown, so its first appearance does not slide in.
            if (selectorView.getVisibility() == View.VISIBLE) {
                selectorView.animate().translationX(x_dst).setDuration(200L).start();
            } else {
                selectorView.setScaleX(scaleX);
                selectorView.setTranslationX(x_dst);
                selectorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
