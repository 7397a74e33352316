/*
 * Click handler for the brand cover that forwards the broadcaster's website URL to the toolbar's
 * onBrandClicked hook.
 */
package com.renvivel.ycl.pages.live;

import android.text.TextUtils;
import android.view.View;

import com.pf.common.utility.Log;

class BrandClickListener implements View.OnClickListener {
    final LiveTopToolbarViewHolder viewHolder;

    BrandClickListener(LiveTopToolbarViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Log.debug("LiveBottomToolbarViewHolder", "onBrandClicked");
        // Both checks matter: broadcasterInfo stays null until the brand list has loaded, and a
        // click with no website URL is ignored.
        if (this.viewHolder.broadcasterInfo != null && !TextUtils.isEmpty(this.viewHolder.broadcasterInfo.websiteUrl)) {
            this.viewHolder.onBrandClicked(v, this.viewHolder.broadcasterInfo.websiteUrl);
        }
    }
}
