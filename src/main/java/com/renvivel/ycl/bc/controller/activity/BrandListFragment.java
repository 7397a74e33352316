/*
 * Shows brands in a two-column grid with pull-to-refresh and marks the user's favourite brands as
 * selected. Loading runs as a chain of callbacks. loadBrands asks for the user's interest brand
 * IDs, and BrandLoadCallback stores them in favoriteIds. That callback then asks for all brands,
 * and BrandInfoCallback hands them to showBrands. showBrands builds a new adapter and preselects
 * the positions whose IDs are favourites. Tapping a cell toggles its selection through
 * BrandSelectItemAction, and a swipe reruns the whole chain through BrandRefreshListener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.adapter.BrandGridAdapter;
import com.renvivel.ycl.bc.controller.fragment.TopBarListener;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.bc.widgetpool.common.BiDirectionSwipeRefreshLayout;
import com.renvivel.ycl.callbacks.ItemAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BrandListFragment extends Fragment {

    BrandGridAdapter adapter;

    private RecyclerView recyclerView;
    private BiDirectionSwipeRefreshLayout refreshLayout;

    /**
     * Written by BrandLoadCallback before the brand list is requested, so it is set by the time
     * showBrands reads it.
     */
    List<Long> favoriteIds;

    /**
     * Package-visible so the adapter can receive it in showBrands; it toggles selection for a
     * tapped cell.
     */
    ItemAction itemClickListener = new BrandSelectItemAction(this);

    /**
     * Registered with the activity's top bar fragment as a deep-link provider in onViewCreated.
     */
    TopBarListener toolbarListener = new BrandTopBarListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bc_fragment_page_recyclerview, container, false);
        initRecyclerView(root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has set recyclerView, which setTarget needs; the load then shows
        // the refresh indicator this step sets up.
        initRefreshLayout();
        loadBrands();

        ((BaseActivity)getActivity()).getTopBarFragment().addDeepLinkProvider(toolbarListener);
    }

    private void initRecyclerView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    private void initRefreshLayout() {
        // Looked up in the hosting activity, not in this fragment's own view, so the activity
        // layout must contain this ID.
        refreshLayout = (BiDirectionSwipeRefreshLayout) getActivity().findViewById(R.id.bc_pull_to_refresh_layout);
        // The same colour is given four times, so the spinner shows a single colour.
        refreshLayout.setColorSchemeResources(R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style, R.color.bc_color_main_style);
        refreshLayout.setEnabled(true);
        refreshLayout.setTarget(recyclerView);

        refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));
    }

    final void loadBrands() {
        // Starts the chain: interest IDs come first and the full brand list second, so favourites
        // are known before any cell is built.
        refreshLayout.setRefreshing(true);
        BrandUtils.listInterestBrandIds(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken()).done(new BrandLoadCallback(this));
    }

    void showBrands(List<UserInfo> brands) {
        // A new adapter is built on every load, so selections made before a refresh are replaced
        // by the ones computed from favoriteIds.
        adapter = new BrandGridAdapter(getActivity(), brands);
        adapter.setSelectedPositions(findFavoriteIndexes(brands));
        recyclerView.setAdapter(adapter);

        // Both column view types share one click action, so left and right cells toggle the same
        // way.
        adapter.setClickAction(BrandGridAdapter.ViewType.LEFT_BRAND.ordinal(), itemClickListener);
        adapter.setClickAction(BrandGridAdapter.ViewType.RIGHT_BRAND.ordinal(), itemClickListener);
    }

    private Collection<Integer> findFavoriteIndexes(List<UserInfo> brands) {
        Collection<Integer> favoriteIndexes = new ArrayList<>();

        // Example: brands with IDs [5, 7, 9] and favoriteIds [9, 5] give indexes [0, 2]. Each
        // check is a linear contains on the list.
        for (int i = 0; i < brands.size(); ++i) {
            if (favoriteIds.contains(brands.get(i).id)) {
                favoriteIndexes.add(i);
            }
        }
        return favoriteIndexes;
    }

    /**
     * Precondition: the host activity must be a BrandChoiceActivity, or the cast throws.
     */
    final BrandChoiceActivity getBrandChoiceActivity() {
        return (BrandChoiceActivity) getActivity();
    }
}
