/*
 * View holder for a user header that shows the background image. bind loads the user's background
 * image URI into the brand image view and keeps the website address in a package-visible field.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class BackgroundUserInfoViewHolder extends UserInfoViewHolder {
    private final UICImageView brandImage;
    String websiteUrl;

    BackgroundUserInfoViewHolder(View view) {
        super(view);
        brandImage = (UICImageView) view.findViewById(R.id.brand_image);
    }

    @Override
    void bind(UserInfo userInfo) {
        brandImage.setImageURI(userInfo.bgImageUrl);
        websiteUrl = userInfo.websiteUrl;
    }

}
