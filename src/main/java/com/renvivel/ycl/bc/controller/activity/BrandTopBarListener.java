package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.controller.fragment.TopBarListener;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand choice's top bar: the right button saves the selected brands as the user's interest
 * brands; the left one is the usual back.
 */
class BrandTopBarListener implements TopBarListener {
    final BrandListFragment fragment;

    BrandTopBarListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRightBtnClick(View v) {
        // Nothing to save before the brands have loaded.
        if (fragment.adapter == null) {
            return;
        }
        List<Long> brandIds = new ArrayList<>();
        for (int position : fragment.adapter.getSelectedPositions()) {
            brandIds.add(fragment.adapter.getItem(position).userInfo.id);
        }
        BrandUtils.updateInterestBrands(AccountManager.getUserId(), AccountManager.getUserId(), AccountManager.getAccountToken(), brandIds)
            .done(new BrandSaveCallback(fragment));
    }

    @Override
    public void onLeftBtnClick() {
    }

    @Override
    public void onRightSubBtnClick(View v) {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onLeftSubBtnClick() {
    }

    @Override
    public String formatKeyword(String v) {
        return v;
    }

    @Override
    public void onSearchSubmitted(String k) {
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
    }
}
