/*
 * Bottom gift panel of the live page. Once the activity exists, it fetches the diamond balance
 * (GoldCallback, UpdateGoldRunnable) and the gift list (GiftListCallback, BuildPagesRunnable).
 * These end on the UI thread in setDiamondCount and in a new pager adapter. The pager, adapter,
 * activity and root view fields are package-private and are read or written by those helpers.
 */
package com.renvivel.ycl.pages.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.network.DiamondCacheEntry;
import com.renvivel.ycl.network.SimpleDbCache;

import java.util.List;

public class GiftPanelFragment extends Fragment {


    ViewPager pager;
    GiftPagerAdapter pagerAdapter;
    FragmentActivity activity;
    View  rootView;
    private View diamondContainer;
    private TextView diamondCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gift_panel,container,false);
        pager = (ViewPager) view.findViewById(R.id.gift_pager);

        // setOnClickListener also makes the root clickable, so taps on empty panel space end here.
        view.setOnClickListener(new EmptyClickListener(this));
        diamondContainer = view.findViewById(R.id.diamond_count_container);
        diamondContainer.setOnClickListener(new DiamondClickListener(this));
        rootView = view;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be set before loadGifts, which calls activity.findViewById, and before
        // showGifts, which otherwise drops the list.
        this.activity = this.getActivity();
        // On first start, refresh runs here and again in onResume, so the balance is fetched
        // twice.
        refresh();
        loadGifts();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void loadGifts(){
        // The waiting circle belongs to the activity layout, not to this fragment's view.
        activity.findViewById(R.id.waitingCircle).setVisibility(View.VISIBLE);
        ListenableFuture<Live.GiftList> future = SimpleDbCache.getInstance().getGiftList();
        Futures.addCallback(future, new GiftListCallback(this), MoreExecutors.directExecutor());
    }

    void showGifts(List<Live.Gift> gifts){
        if (activity != null)
            activity.runOnUiThread(new BuildPagesRunnable(this, gifts));
    }

    public void refresh(){
        ListenableFuture<DiamondCacheEntry> future = SimpleDbCache.getInstance().fetchDiamond();
        Futures.addCallback(future, new GoldCallback(this), MoreExecutors.directExecutor());
    }


    void setDiamondCount(int gold){
        // The view is looked up on each call, so rootView must already be inflated.
        diamondCount = (TextView) rootView.findViewById(R.id.diamond_count);
        diamondCount.setText(String.valueOf(gold));
    }


}
