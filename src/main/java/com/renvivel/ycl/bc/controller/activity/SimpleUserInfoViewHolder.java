/*
 * User info holder that keeps the base holder's bind, which does nothing.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

class SimpleUserInfoViewHolder extends UserInfoViewHolder {
    public SimpleUserInfoViewHolder(View parent) {
        super(parent);
    }

}
