/*
 * Builds the search page: a multi-column look list whose header holds trending users and an
 * auto-scrolling banner pager, and whose footer holds new-star lives. loadPageData fires two
 * independent requests, and their callbacks write back into the package-visible fields here, which
 * the listener classes also share. Data reloads on creation, through refreshPage on selection or
 * resume when needsRefresh is set, and on account changes.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.LookAdapter;
import com.renvivel.ycl.bc.controller.adapter.BannerPagerAdapter;
import com.renvivel.ycl.bc.controller.adapter.SearchLiveAdapter;
import com.renvivel.ycl.bc.controller.adapter.SearchUserAdapter;
import com.renvivel.ycl.bc.model.Social.BannerInfo;
import com.renvivel.ycl.bc.model.network.NetworkSocial;
import com.renvivel.ycl.bc.utility.AccountInfoListener;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;
import com.renvivel.utility.DebugLog;

import java.util.ArrayList;

/**
 * search page fragment
 */
public class PageSearchFragment extends BaseListFragment {

    private final int pageSize = 10;
    private final int initialPage = 1;
    private SearchUserAdapter trendingTagAdapter;
    private SearchLiveAdapter newStarLiveAdapter;
    private RecyclerView trendingTagList;
    RecyclerView newStarLiveList;
    CLMultiColumnListView lookListView;
    ViewPager bannerPager;
    private LinearLayout pointGroup;
    TextView newStarDivider;
    private AccountInfoListener accountListener = new PageSearchAccountListener(PageSearchFragment.this);
    Activity hostActivity = null;
    /**
     * Starts true and is set true again by the account listener. refreshPage reloads only while it
     * is set.
     */
    boolean needsRefresh = true;
    LookAdapter categoryAdapter;
    /**
     * Created once by startAutoScroll, so it stays null until the first banner response arrives.
     * The touch listener and onDestroy use it.
     */
    Handler autoScrollHandler;
    /**
     * Set by BannerCallback before setupBannerAdapter reads it.
     */
    ArrayList<BannerInfo> banners;
    private int lastPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bc_fragment_page_search, container, false);
        hostActivity = getActivity();

        View searchButton = v.findViewById(R.id.ycl_btn_open_discover_search);
        searchButton.setOnClickListener(new DiscoverSearchClickListener(PageSearchFragment.this));

        // Runs before the lookups below that read headerView and footerView.
        setupList(inflater, v, R.layout.bc_view_header_search, R.layout.bc_view_newstar_live);

        lookListView = (CLMultiColumnListView) v.findViewById(R.id.bc_list_view);
        categoryAdapter = new LookAdapter(hostActivity, R.layout.bc_view_item_category_search, R.id.sharein_category_text, R.id.search_category_img);
        lookListView.setAdapter(categoryAdapter);
        lookListView.setOnItemClickListener(new LookItemClickListener(PageSearchFragment.this));

        /**set trendingAdapter*/
        trendingTagList = (RecyclerView) headerView.findViewById(R.id.bc_search_trending_tag);
        newStarLiveList = (RecyclerView) footerView.findViewById(R.id.bc_search_star_live);
        newStarDivider = (TextView) footerView.findViewById(R.id.ycl_new_star_div);
        bannerPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        pointGroup = (LinearLayout) headerView.findViewById(R.id.ll_point_group);

        trendingTagAdapter = new SearchUserAdapter(hostActivity, R.layout.bc_view_item_trending_tag);
        newStarLiveAdapter = new SearchLiveAdapter(hostActivity, R.layout.bc_view_item_newstar_live);
        newStarLiveList.setAdapter(newStarLiveAdapter);
        trendingTagList.setAdapter(trendingTagAdapter);

        // Loads data immediately, then registers for the account changes that trigger later
        // reloads.
        loadPageData();
        AccountManager.addAccountListener(accountListener);
        attachBottomBar();
        return v;
    }

    /**
     * Builds a fresh adapter from the current banners on each call. The touch listener pauses
     * auto-scroll while a finger is on the banner.
     */
    final void setupBannerAdapter() {

        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(getContext(), banners);
        bannerPager.setAdapter(bannerAdapter);

        bannerPager.setOnTouchListener(new BannerTouchListener(PageSearchFragment.this));
    }

    final void startAutoScroll() {
        // Only the first call creates the handler and starts the 3000 ms loop. Later calls only
        // reposition the pager.
        if (autoScrollHandler == null) {
            autoScrollHandler = new BannerAutoScrollHandler(PageSearchFragment.this);
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        }
        int size = 50; // set banner loop times
        if (banners != null && !banners.isEmpty()) {
            // Rounds 50 down to a multiple of the banner count. With 3 banners, 50 % 3 = 2, so the
            // pager jumps to item 48. With no banners, the position is left unchanged.
            size = size - (size % banners.size());
            bannerPager.setCurrentItem(size);
        }

    }

    @Override
    public void onDestroyView() {
        AccountManager.removeAccountListener(accountListener);
        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
        // hasSelected keeps a page that was never selected from loading on resume.
        if (hasSelected) {
            refreshPage();
        }

    }

    public void onDestroy() {
        super.onDestroy();
        if (autoScrollHandler != null) {

            autoScrollHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onItemSelected(int position) {
        super.onItemSelected(position);
        refreshPage();
    }

    private void refreshPage() {
        // Skipped before onCreateView has built the adapter, and while needsRefresh is false.
        if (categoryAdapter != null && needsRefresh) {

            setRefreshing(false);
            // Circle types are loaded only while the look list is empty.
            if (categoryAdapter.isEmpty()) {
                loadCircleTypes();
            }
            loadPageData();
        }
    }

    final String getFragmentName() {
        return this.getClass().getName();
    }

    final void loadPageData() {
        // Both requests send the current account token and complete independently, each through
        // its own callback.
        NetworkSocial.findingPage(AccountManager.getAccountToken()).done(new FindPageCallback(PageSearchFragment.this));

        NetworkSocial.getBanner(AccountManager.getAccountToken()).done(new BannerCallback(PageSearchFragment.this));

    }


    private void loadCircleTypes() {
        (new CachedCircleTypeTask(PageSearchFragment.this)).execute(null).done(new CircleTypesCallback(PageSearchFragment.this));
    }

    final void showSearchResults(ArrayList users, ArrayList looks, ArrayList lives) {
        int tagCount = users.size();
        // A missing header logs an error and leaves all lists unchanged.
        if (headerView == null) {
            DebugLog.error("mHeaderView null");
            return;
        }

        View mTrendingTagHeader = headerView.findViewById(R.id.bc_view_search_trending_tag_header_outter);
        // With no users, the trending header is hidden and the method returns before lives and
        // looks are applied, so those lists keep their earlier contents.
        if (tagCount == 0) {
            if (mTrendingTagHeader != null) {
                mTrendingTagHeader.setVisibility(View.GONE);
            }
            DebugLog.info("No data, hide the trending tag view.");
            return;
        }

        trendingTagAdapter.setUsers(users);
        trendingTagAdapter.notifyDataSetChanged();

        newStarLiveAdapter.setLives(lives);
        newStarLiveAdapter.notifyDataSetChanged();

        // Clearing first makes the new looks replace the list rather than append to it.
        categoryAdapter.clear();
        categoryAdapter.addAll(looks);


        if (mTrendingTagHeader != null) {
            mTrendingTagHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadNextPage() {
        // Each next-page request reloads the whole page through loadPageData.
        loadPageData();
    }


}
