/*
 * Shows the user's points and the list of point-to-gold packages, then places an order for a
 * chosen package. On create it starts two independent loads: the diamond balance from the shared
 * SimpleDbCache, and the package list on this activity's executor. Their callbacks hand results to
 * showPoints and showPackages. A package tap leads to confirmExchange, whose positive button can
 * lead to requestOrder, and onExchangeCompleted refreshes the balance.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.network.SimpleDbCache;

import java.util.List;
import java.util.concurrent.Executors;

import widgets.dialogs.AlertDialogBuilder;

/**
 * Exchanges the user's points (tickets) for diamonds: lists the point-to-gold packages, confirms
 * the chosen one and places the p2g order.
 */
public class MyIncomeToDiamondActivity extends BaseYclActivity
{
    private TextView pointsView;
    private ListView packageList;
    private P2gPackageAdapter packageAdapter;
    /**
     * listeningDecorator makes submit return a ListenableFuture, which Futures.addCallback
     * requires.
     */
    private final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

    /** Cleared on a package tap and set again by clickResetTask, so quick taps open one dialog. */
    boolean clickEnabled = true;
    /**
     * Built while the activity is created, so it posts to that thread's looper, which is where
     * clickResetTask runs.
     */
    final Handler handler = new Handler();
    final Runnable clickResetTask = new ClickEnableResetTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_income_to_diamond);
        setTopBarTitle(R.string.ycl_activity_title_income_to_diamond);
        pointsView = (TextView) findViewById(R.id.income_points);
        packageList = (ListView) findViewById(R.id.package_list);
        // Neither load waits for the other, so the points and the packages can appear in either
        // order.
        loadIncomeInfo();
        loadPackages();
    }

    final void loadIncomeInfo()
    {
        // directExecutor runs the callback on whatever thread completes the future, without a hop
        // to another thread.
        Futures.addCallback(SimpleDbCache.getInstance().fetchDiamond(), new IncomeInfoCallback(this), MoreExecutors.directExecutor());
    }

    private void loadPackages()
    {
        Futures.addCallback(executor.submit(new P2gPackageListCaller(this)), new P2gPackageCallback(this), MoreExecutors.directExecutor());
    }

    void showPoints(Integer points)
    {
        // String.valueOf on a null Integer yields the text "null", so a missing value is shown
        // literally.
        pointsView.setText(String.valueOf(points));
    }

    void showPackages(List<Payment.Package> packages)
    {
        // A new adapter and click listener are built on every call, and both get the same list, so
        // a tapped position maps to the package shown there.
        packageAdapter = new P2gPackageAdapter(this, this);
        packageAdapter.setPackages(packages);
        packageList.setAdapter(packageAdapter);
        packageList.setOnItemClickListener(new ExchangePackageClickListener(this, packages));
    }

    /**
     * Asks before exchanging; the positive button orders the package at position.
     */
    void confirmExchange(List packages, int position, String message)
    {
        new AlertDialogBuilder(this)
                .setMessage(message)
                .setNegativeButton(R.string.ycl_dialog_cancel, new EmptyIncomeClickListener(this))
                .setPositiveButton(R.string.ycl_dialog_confirm, new PackageClickListener(this, packages, position))
                .show();
    }

    void requestOrder(Integer packageId)
    {
        // Each call submits a separate order task, so every confirmed dialog places its own order.
        Futures.addCallback(executor.submit(new P2gOrderCaller(this, packageId)), new P2gOrderCallback(this), MoreExecutors.directExecutor());
    }

    /**
     * Called once the diamond cache is refetched after an exchange.
     */
    void onExchangeCompleted()
    {
        Globals.showToast((CharSequence) getResources().getString(R.string.ycl_income_to_diamond_success));
        // Refetches the balance so the points view shows the amount after the exchange.
        loadIncomeInfo();
    }
}
