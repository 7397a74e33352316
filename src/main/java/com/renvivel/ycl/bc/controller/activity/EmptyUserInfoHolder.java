/*
 * Recycler item wrapping a UserInfo. EMPTY is one shared instance built from a default UserInfo.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.callbacks.RecyclerItem;

class EmptyUserInfoHolder implements RecyclerItem {
    final UserInfo userInfo;
    static final EmptyUserInfoHolder EMPTY = new EmptyUserInfoHolder(new UserInfo());

    EmptyUserInfoHolder(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
