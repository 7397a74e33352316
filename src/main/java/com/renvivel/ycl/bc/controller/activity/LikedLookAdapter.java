/*
 * Look adapter for the liked page. It is filled from the homepage's liked looks and drawn by the
 * shared look row binding.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;

import com.renvivel.ycl.bc.model.Social;

class LikedLookAdapter extends GalleryLookAdapter {
    public LikedLookAdapter(Context context, UserGalleryActivity.Page page) {
        super(context, page);
    }

    @Override
    void fillFrom(Social.userHomepage content) {
        this.addAll(content.likeLooks);

    }
}
