/*
 * Shows search results for users in a list. onCreateView inflates the layout, makes a tap on the
 * search area hide the keyboard, builds the list and its UserListAdapter, shows the empty-state
 * message, registers a refresh callback and an account listener, and hooks up the bottom bar. Both
 * listeners only set adapter.enabled; onResume also sets it when the adapter is stale and then
 * calls tryCancelLoading on an enabled adapter. onDestroyView unregisters both listeners, pairing
 * each registration made in initViews.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.controller.adapter.LiveListCallback;
import com.renvivel.ycl.bc.controller.adapter.UserListAdapter;
import com.renvivel.ycl.bc.model.network.NetworkUser.UserListType;
import com.renvivel.ycl.bc.utility.AccountInfoListener;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.Callback;
import com.renvivel.ycl.bc.utility.CallbackRegistry;

public class SearchFragment extends BaseListFragment {
    /**
     * Passed to the adapter as its callback for list results.
     */
    private LiveListCallback resultListener = new ListFragmentCallback(this);
    /**
     * Kept in final fields so the same instances registered in initViews are the ones removed in
     * onDestroyView.
     */
    final private Callback refreshListener = new SearchRefreshListener(this);
    final private AccountInfoListener accountListener = new SearchAccountChangeListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.bc_fragment_search, container, false);
        layoutView.findViewById(R.id.bc_search_layout).setOnClickListener(new SearchBarClickListener(this));
        initViews(layoutView, inflater);
        // Called after initViews, so the list and adapter exist by the time the bottom bar is
        // attached.
        attachBottomBar();
        return layoutView;
    }

    private void initViews(View v, LayoutInflater inflater) {
        // The two layouts are passed to setupList together with the root view; the list field used
        // below is expected to be ready after this call.
        setupList(inflater, v, R.layout.ycl_search_result_user_bar, R.layout.bc_view_footer_no_bottom_padding);
        initResultList();
        // The failure message is set up at once; whether it shows is left to the empty-state
        // handling.
        showEmptyState(v, getResources().getString(R.string.ycl_search_fail), false, null, null);

        CallbackRegistry.callbackSetD.addCallback(refreshListener);
        AccountManager.addAccountListener(accountListener);

        FragmentActivity fa = getActivity();
        // The bottom bar hook runs only when hosted by MainActivity with a bottom bar present.
        if (fa instanceof MainActivity) {
            BottomBarFragment bottomBar = ((MainActivity) fa).getBottomBarFragment();
            if (bottomBar != null) {
                onBottomBarAttached(bottomBar);
            }
        }
    }

    public void initResultList() {
        // Without an activity no adapter is built and adapter keeps its previous value.
        if(getActivity() == null)
            return;
        // Fragment arguments must be set or getArguments returns null here; the search text is
        // read from key searchKey and defaults to an empty string. The -1L argument is passed
        // unchanged to the adapter.
        adapter = new UserListAdapter(
                getActivity(),
                listView,
                R.layout.bc_view_item_user_list,
                AccountManager.getUserId(),
                -1L,
                UserListType.SEARCH_RESULT,
                resultListener,
                null,
                getArguments().getString("searchKey", ""));
        // Loading is disabled and cancelled straight after creation, so nothing loads until the
        // adapter is enabled again.
        adapter.setLoadingEnabled(false);
        adapter.cancelLoading();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no callback reaches this fragment after its view is gone.
        CallbackRegistry.callbackSetD.removeCallback(refreshListener);
        AccountManager.removeAccountListener(accountListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Staleness is checked first so a stale adapter also goes through the enabled branch in
        // the same call.
        if (adapter != null && adapter.isStale()) {
            adapter.enabled = true;
        }

        if (adapter != null && adapter.enabled) {
            adapter.tryCancelLoading();
        }
    }
}
