/*
 * Wraps one UserInfo in a final field so it can be handled as a RecyclerItem.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.callbacks.RecyclerItem;

public class UserInfoEvent implements RecyclerItem {
    public final UserInfo userInfo;

    public UserInfoEvent(UserInfo userInfo)
    {
        this.userInfo = userInfo;
    }

}
