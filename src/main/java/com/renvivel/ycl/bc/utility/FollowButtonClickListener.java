package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.UserInfo;

/**
 * Flips the row's follow state and shows it at once, without waiting for the server.
 */
class FollowButtonClickListener implements View.OnClickListener
{
    final View button;
    final TextView text;
    final UserInfo userInfo;
    final FollowStateHelper helper;

    FollowButtonClickListener(View button, TextView text, UserInfo userInfo, FollowStateHelper helper)
    {
        this.button = button;
        this.text = text;
        this.userInfo = userInfo;
        this.helper = helper;
    }

    @Override
    public void onClick(View v)
    {
        helper.toggle(userInfo);
        FollowButtonHelper.showState(button, text, userInfo);
    }
}
