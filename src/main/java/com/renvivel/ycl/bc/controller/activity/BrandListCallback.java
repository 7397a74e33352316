/*
 * Receives the loaded brand list for the live-preparation screen and builds the brand grid adapter
 * from it. It wires both the left and right brand cells to the activity's brand load callback and
 * preselects the brand passed in the launch intent.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.controller.adapter.BrandGridAdapter;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.utility.AsyncCallback;

import java.util.List;

class BrandListCallback extends AsyncCallback<List<UserInfo>> {

    final PrepareLiveActivity activity;

    BrandListCallback(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    protected void onDone(List<UserInfo> param) {
        showBrands(param);
    }

    protected void showBrands(List<UserInfo> brandList) {
        int i = 0;
        this.activity.brandAdapter = new BrandGridAdapter(this.activity, brandList);
        this.activity.brandAdapter.setClickAction(BrandGridAdapter.ViewType.LEFT_BRAND.ordinal(), this.activity.brandLoadCallback);
        this.activity.brandAdapter.setClickAction(BrandGridAdapter.ViewType.RIGHT_BRAND.ordinal(), this.activity.brandLoadCallback);
        this.activity.brandMenu.setAdapter(this.activity.brandAdapter);
        // A missing extra reads as 0.
        long brandId = this.activity.getIntent().getLongExtra("INTENT_KEY_BRAND_ID", 0);
        // The loop stops at the first match. With no match the selection stays at 0, and with an
        // empty list nothing is selected. For example, ids [5, 9] and brandId 9 set index 0 first
        // and then 1.
        while (i < brandList.size()) {
            if (brandList.get(i).id == brandId) {
                this.activity.brandAdapter.setSelectedPosition(i);
                return;
            }
            this.activity.brandAdapter.setSelectedPosition(0);
            i++;
        }
    }


}
