/*
 * Loads live lists for one tab, either followed or recommended, chosen by the tab mode passed at
 * construction. fetchLiveList parses that tab's cached JSON when the device is offline and a cache
 * exists. Otherwise it runs the network request and blocks until FollowLiveTask or
 * RecommendLiveTask has filtered the result. setTabMode changes only currentTabMode, and those
 * tasks compare it with initialTabMode, so results are dropped after the tab changes.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.controller.fragment.TabMode;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.LiveCacheUtils;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class LiveListAdapter extends AbstractLiveAdapter {

    /**
     * Reset to zero by cancelLoading.
     */
    private Long lastId = 0L;
    /**
     * When true, the next fetchLiveList sets its page argument to 1 and clears the flag.
     */
    public boolean firstLoad = false;
    TabMode currentTabMode =null;
    TabMode initialTabMode;

    public LiveListAdapter(
            Activity activity,
            ViewGroup adapterViewGroup,
            int itemViewResourceId,
            LiveListCallback listener,
            TabMode tabMode
            ) {

        // The key string joins the class name and the current user id, so it differs per account.
        super(activity,
                adapterViewGroup,
                itemViewResourceId,
                LiveListAdapter.class.getName() + "_" + AccountManager.getUserId(), listener);
        this.initialTabMode = tabMode;
        // Starts equal to initialTabMode, so results pass the task filters until setTabMode sets a
        // different mode.
        this.currentTabMode = initialTabMode;
    }


    public void setTabMode(TabMode tabMode)
    {
        currentTabMode = tabMode;
    }


    @Override
    protected Live.LiveList fetchLiveList(int page, int pageSize) {

        // Writes page plus pageSize into the inherited pageSize field; for example, page 2 with
        // size 20 stores 22.
        this.pageSize = page + pageSize;

        if(firstLoad)
        {
            page = 1;
            firstLoad = false;
        }

        Live.LiveList li = null;

        // The switch uses initialTabMode, so setTabMode never changes which list is fetched; any
        // other mode leaves li null.
        switch (initialTabMode)
        {
            case FOLLOW_MODE:
                try {
                    // The cache is used only when the device is offline and the cache exists.
                    // Otherwise get() blocks the calling thread until the task chain finishes.
                    li = !NetworkCommon.isNetworkConnected() && LiveCacheUtils.getCachedJson(LiveCacheUtils.LiveCacheMode.FOLLOW_MODE) != null ?
                    Model.parseFromJSON(Live.LiveList.class, LiveCacheUtils.getCachedJson(LiveCacheUtils.LiveCacheMode.FOLLOW_MODE)) :
                    NetworkLive.listLiveByFollow(AccountManager.getAccountToken()).then(new FollowLiveTask(this)).get();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers can still see it; li stays null.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    // A failed or cancelled request leaves li null, and null is returned.
                    e.printStackTrace();
                } catch (CancellationException e) {
                    e.printStackTrace();
                }

                break;
            case RECOMMEND_MODE:
                try {
                    li = !NetworkCommon.isNetworkConnected() && LiveCacheUtils.getCachedJson(LiveCacheUtils.LiveCacheMode.RECOMMEND_MODE) != null ?
                        Model.parseFromJSON(Live.LiveList.class, LiveCacheUtils.getCachedJson(LiveCacheUtils.LiveCacheMode.RECOMMEND_MODE)) :
                        NetworkLive.listLiveByRecommend(AccountManager.getAccountToken()).then(new RecommendLiveTask(this)).get();

                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (CancellationException e) {
                    e.printStackTrace();
                }

                break;

        }

        // Null when the request failed, the filter dropped the result, or the tab mode matched no
        // case.
        return li;
    }

    @Override
    public void cancelLoading() {
        // Clears lastId before the base reset, which cancels the page tasks and reloads from page
        // 0.
        this.lastId = 0L;
        super.cancelLoading();
    }
}
