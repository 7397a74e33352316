/*
 * Receives the brand list that AbstractLiveAdapter.loadBrand requests. It caches every brand in
 * the adapter's userInfoCache under its id and binds the one matching the row's brandId to the
 * waiting brand view.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.net.Uri;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.List;

class BrandLoadCallback extends AsyncCallback {
    final AbstractLiveAdapter adapter;
    final Live live;
    final UICImageView imgBrand;

    BrandLoadCallback(AbstractLiveAdapter adapter, Live live, UICImageView imgBrand) {
        this.adapter = adapter;
        this.live = live;
        this.imgBrand = imgBrand;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDone(Object result) {
        this.applyBrandInfo((List<UserInfo>)result);
    }
    protected void applyBrandInfo(List<UserInfo> result) {
        for (UserInfo userInfo : result) {
            // switch to the "_b.png" variant of the brand image
            String str = userInfo.bgImageUrl.toString();
            // Drops the last four characters and appends "_b.png", so "logo.png" becomes
            // "logo_b.png". Every entry needs a non-null bgImageUrl at least four characters long.
            userInfo.bgImageUrl = Uri.parse(str.substring(0, str.length()-4)+"_b.png");
            adapter.userInfoCache.put(userInfo.id, userInfo);
            if (userInfo.id == live.brandId) {
                adapter.bindBrand(userInfo, imgBrand);
            }
        }
    }

}
