/*
 * Base holder for user info rows; bind does nothing here, and subclasses may override it to show
 * the info.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.callbacks.ItemViewHolder;

class UserInfoViewHolder extends ItemViewHolder {
    public UserInfoViewHolder(View parent) {
        super(parent);
    }

    void bind(UserInfo userInfo) {

    }
}
