/*
 * Sets up the main screen in two stages. onCreate binds the views, the live panel buttons and the
 * bottom-bar listener, then starts InitTask with the saved state. initTabs fills tabInfos, which
 * MainPagerAdapter and the pager are built from. onInitFinished then registers the connectivity
 * receiver, selects the tab the intent asks for, checks one's own live, registers the push device
 * and requests the location. Tab selection, state saving, the location reload and developer mode
 * all walk tabInfos, and the tab selection does nothing while the list is empty.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.controller.fragment.BaseBottomBarFragment;
import com.renvivel.ycl.bc.controller.fragment.BaseListFragment;
import com.renvivel.ycl.bc.controller.fragment.BaseTabFragment;
import com.renvivel.ycl.bc.controller.fragment.BottomBarFragment;
import com.renvivel.ycl.bc.controller.fragment.PageDeveloperFragment;
import com.renvivel.ycl.bc.controller.fragment.PageLiveFragment;
import com.renvivel.ycl.bc.controller.fragment.PageLiveProfileFragment;
import com.renvivel.ycl.bc.controller.fragment.PageSearchFragment;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.utility.LiveSession;
import com.renvivel.ycl.utility.location.LocationApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager with one page per bottom-bar tab (lives, discover, me, and the
 * developer page in developer mode), the bar that switches them, a panel to resume or stop one's
 * own live that is still on, and the network-change handling.
 */
public class MainActivity extends BaseActivity {

    /**
     * The page to open, passed as the "TabPage" extra.
     */
    public static enum TabPage {
        DISCOVERY,
        SEARCH,
        ME
    }

    /**
     * The last location found, kept in the app preferences as strings written by
     * saveLocationAndInitHomePage.
     */
    static final String PREF_LOCATION_X = "MAIN_LOCATION_X";
    static final String PREF_LOCATION_Y = "MAIN_LOCATION_Y";

    /**
     * One entry per pager page, in page order, so an index into this list is a pager position;
     * tabs are found by matching their tab field.
     */
    final List<TabInfo> tabInfos = new ArrayList<TabInfo>();
    int selectedTabIndex = 0;
    int lastTabIndex = 0;
    ViewPager viewPager;
    private MainPagerAdapter pagerAdapter;
    private View liveActivePanel;
    private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver(this);
    /**
     * Stops a second registration if init finishes again. It also keeps onDestroy from
     * unregistering a receiver that was never registered, which would throw
     * IllegalArgumentException.
     */
    private boolean networkReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_main);
        viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        liveActivePanel = findViewById(R.id.main_live_active_panel);
        findViewById(R.id.main_live_resume).setOnClickListener(new BroadcastStartClickListener(this));
        findViewById(R.id.main_live_stop).setOnClickListener(new StopLiveClickListener(this));

        BottomBarFragment bottomBar = getBottomBarFragment();
        // The bar may be missing from the layout, so the listener is set only when it is found.
        if (bottomBar != null) {
            bottomBar.setListener(new TabSelectListener(this));
        }
        // InitTask runs on the thread pool executor rather than AsyncTask's serial default, so
        // other AsyncTasks do not wait behind it.
        new InitTask(this, savedInstanceState).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds one TabInfo per tab; a saved state gives back the fragments it holds.
     */
    void initTabs(Bundle savedState) {
        // Cleared first, so a second call rebuilds the list rather than doubling it.
        tabInfos.clear();
        tabInfos.add(new TabInfo(this, BottomBarFragment.Tab.Home, PageLiveFragment.class, new EmptyActionCallback(this), savedState));
        tabInfos.add(new TabInfo(this, BottomBarFragment.Tab.Search, PageSearchFragment.class, new EmptyActionCallback(this), savedState));
        tabInfos.add(new TabInfo(this, BottomBarFragment.Tab.Me, PageLiveProfileFragment.class, new EmptyActionCallback(this), savedState));
        if (Globals.isDebugMode()) {
            // The developer page has a null tab, so selectTabPage never picks it and the location
            // reload skips it.
            tabInfos.add(new TabInfo(this, null, PageDeveloperFragment.class, new EmptyActionCallback(this), savedState));
        }
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        // The offscreen limit equals the page count, so the pager keeps every page's fragment
        // rather than destroying pages out of range.
        viewPager.setOffscreenPageLimit(tabInfos.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    void onInitFinished() {
        if (!networkReceiverRegistered) {
            registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkReceiverRegistered = true;
        }
        // Uses the intent that started the activity or last reached it, because onNewIntent stores
        // newer ones with setIntent.
        selectTabPage(getIntent());
        // The server is asked only when the session holds one's own live and marks it active.
        if (LiveSession.live != null && LiveSession.liveActive) {
            checkLive(LiveSession.live);
        }
        // The push client id exists once the push service has started (the splash starts it).
        String pushClientId = PushManager.getInstance().getClientid(this);
        // The device is registered only when a push client id exists and the stored push device
        // info still needs init.
        if (pushClientId != null && Globals.getInstance().getPushDeviceInfo().needsInit()) {
            NetworkCommon.pushDeviceInfo(AccountManager.getAccountToken(), pushClientId).done(new PushInitCallback(this));
        }
        Globals.getInstance().getLocationApi(LocationApi.LocationMode.AMAPLOCATION).requestLocation(new LocationUpdateListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored, so if init has not finished yet, onInitFinished later selects
        // the tab from it.
        setIntent(intent);
        // Before init the list is empty and the pager has no adapter, so selection waits for
        // onInitFinished.
        if (!tabInfos.isEmpty()) {
            selectTabPage(intent);
        }
    }

    private void selectTabPage(Intent intent) {
        TabPage tabPage = (TabPage) intent.getSerializableExtra("TabPage");
        // A missing extra or any other value, DISCOVERY included, falls back to Home; for example
        // a null extra opens the Home tab.
        BottomBarFragment.Tab tab = BottomBarFragment.Tab.Home;
        if (tabPage == TabPage.SEARCH) {
            tab = BottomBarFragment.Tab.Search;
        } else if (tabPage == TabPage.ME) {
            tab = BottomBarFragment.Tab.Me;
        }
        for (int i = 0; i < tabInfos.size(); ++i) {
            if (tabInfos.get(i).tab == tab) {
                selectedTabIndex = i;
                // When the target page is already shown, the listener is called directly, so the
                // same page-selected work still runs.
                if (viewPager.getCurrentItem() == i) {
                    // setCurrentItem does not report the page already shown.
                    new PageChangeListener(this).onPageSelected(i);
                } else {
                    viewPager.setCurrentItem(i, false);
                }
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (TabInfo tabInfo : tabInfos) {
            if (tabInfo.hasFragment() && tabInfo.getFragment().isAdded()) {
                // Each added fragment is saved under its class name, so the key is unique only
                // while each class has one page; fragments not yet added are skipped.
                getSupportFragmentManager().putFragment(outState, tabInfo.fragmentClass.getName(), tabInfo.getFragment());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (networkReceiverRegistered) {
            unregisterReceiver(networkChangeReceiver);
            networkReceiverRegistered = false;
        }
        super.onDestroy();
    }

    public BottomBarFragment getBottomBarFragment() {
        // Looked up in the framework fragment manager, not the support one; returns null when the
        // layout has no such fragment.
        return (BottomBarFragment) getFragmentManager().findFragmentById(R.id.fragment_bottombar);
    }

    /**
     * The fragment of the page shown, when it is a BaseTabFragment; null otherwise.
     */
    public BaseTabFragment getCurrentTabFragment() {
        Fragment fragment = getCurrentFragment();
        return fragment instanceof BaseTabFragment ? (BaseTabFragment) fragment : null;
    }

    BaseBottomBarFragment getCurrentFragment() {
        // Returns null before the pager exists (index -1), for an index outside tabInfos, or when
        // the page's fragment was not created yet.
        int index = viewPager == null ? -1 : viewPager.getCurrentItem();
        if (index < 0 || index >= tabInfos.size() || !tabInfos.get(index).hasFragment()) {
            return null;
        }
        return tabInfos.get(index).getFragment();
    }

    /**
     * Keeps the location found and reloads the live list of the home page, which is sorted by it.
     */
    void saveLocationAndInitHomePage(double locationX, double locationY) {
        SharedPreferences.Editor editor = Globals.getAppPreferences().edit();
        // Stored as strings, so readers must parse them back, for example with Double.parseDouble.
        editor.putString(PREF_LOCATION_X, Double.toString(locationX));
        editor.putString(PREF_LOCATION_Y, Double.toString(locationY));
        editor.apply();
        DebugLog.log("location: ", locationX, ", ", locationY);
        for (TabInfo tabInfo : tabInfos) {
            // Only the Home page is reloaded, and only when its fragment is a list fragment whose
            // view exists, so a page not yet created is left alone.
            if (tabInfo.tab == BottomBarFragment.Tab.Home && tabInfo.hasFragment()
                    && tabInfo.getFragment() instanceof BaseListFragment && tabInfo.getFragment().getView() != null) {
                ((BaseListFragment) tabInfo.getFragment()).loadNextPage();
            }
        }
    }

    /**
     * Asks the server whether one's own live is still on; LiveCheckCallback shows the panel then.
     */
    void checkLive(Live live) {
        NetworkLive.getLive(AccountManager.getAccountToken(), live.liveId).done(new LiveCheckCallback(this, live));
    }

    void onActiveLiveFound() {
        if (liveActivePanel != null) {
            liveActivePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends one's own live on the server and hides the panel.
     */
    void stopLive(Live live) {
        // The panel is hidden first, even when live is null, so the stop button always hides it.
        if (liveActivePanel != null) {
            liveActivePanel.setVisibility(View.GONE);
        }
        if (live != null) {
            new StopLiveTask(this, live).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    void onNetworkConnected() {
        // Only the page now shown has its adapter marked dirty; the other pages are left as they
        // are.
        clearStatus();
        BaseBottomBarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.markAdapterDirty();
        }
    }

    /**
     * Developer mode was just turned on: the developer page joins the pager.
     */
    public void onDevelopModeChanged() {
        for (TabInfo tabInfo : tabInfos) {
            // Returns early when a developer page exists already, for example when developer mode
            // was on at init, so no second page is added.
            if (tabInfo.fragmentClass == PageDeveloperFragment.class) {
                return;
            }
        }
        // Built with no saved state, since a page added at runtime has nothing to restore.
        tabInfos.add(new TabInfo(this, null, PageDeveloperFragment.class, new EmptyActionCallback(this), null));
        // The adapter is told first: the pager checks its count when the limit changes.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(tabInfos.size());
    }
}
