/*
 * Takes the full brand list, finds the entry whose id equals the toolbar's brandId, stores it as
 * broadcasterInfo and shows its background image as the brand cover.
 */
package com.renvivel.ycl.pages.live;

import android.net.Uri;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.utility.AsyncCallback;

import java.util.List;

class BrandInfoCallback extends AsyncCallback {
    final LiveTopToolbarViewHolder viewHolder;

    BrandInfoCallback(LiveTopToolbarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    protected void onDone(Object o) {
        bindUserList((List<UserInfo>) o);
    }

    protected void bindUserList(List<UserInfo> userInfos) {
        for (UserInfo info : userInfos) {
            if (info.id == this.viewHolder.brandId) {
                this.viewHolder.broadcasterInfo = info;
                String url = this.viewHolder.broadcasterInfo.bgImageUrl.toString();
                // Replaces the last four characters of the URL with "_b.png", so "cover.jpg"
                // becomes "cover_b.png"; the constructor applies the same rewrite to the banner
                // path.
                this.viewHolder.broadcasterInfo.bgImageUrl = Uri.parse(url.substring(0, url.length() - 4) + "_b.png");
                this.viewHolder.brandCover.setImageURI(this.viewHolder.broadcasterInfo.bgImageUrl);
                // Stops at the first match; if no id matches, broadcasterInfo and the cover keep
                // their previous values.
                return;
            }
        }
    }
}
