/*
 * Builds the brand editor list: it inflates the shared recycler layout, gives the list a vertical
 * linear layout and an adapter whose ADD rows run BrandAddAction, and attaches drag and swipe
 * handling through DragSwipeManager. onLoadFinished only stops the refresh indicator.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.a.a.DragSwipeManager;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.BaseRecyclerFragment;

/**
 * The signed-in user's brands: drag a row by its handle to reorder, swipe it left to delete, tap
 * "add" to choose more brands.
 */
public class BrandEditorFragment extends BaseRecyclerFragment {
    /**
     * Null until onCreateView runs.
     */
    BrandEditorActivity.BrandAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bc_fragment_page_recyclerview, container, false);
        initViews(root);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BrandEditorActivity.BrandAdapter(this);
        // Click actions are keyed by view type ordinal, so only rows of the ADD type open the
        // brand choice.
        adapter.setClickAction(BrandEditorActivity.BrandAdapter.ViewType.ADD.ordinal(), new BrandAddAction(this));
        recyclerView.setAdapter(adapter);
        DragSwipeManager.attach(recyclerView, adapter);
        return root;
    }

    @Override
    public void onLoadFinished() {
        setRefreshing(false);
    }
}
