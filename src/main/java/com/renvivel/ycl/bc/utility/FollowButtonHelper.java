package com.renvivel.ycl.bc.utility;

import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;

/**
 * The follow button of a user row. Rows without a button, lists without a FollowStateHelper and
 * the signed-in user's own row show none.
 */
public class FollowButtonHelper
{
    public static void setup(View button, TextView text, UserInfo userInfo, FollowStateHelper helper)
    {
        if (button == null)
        {
            return;
        }
        Long myUserId = AccountManager.getUserId();
        if (helper == null || (myUserId != null && myUserId == userInfo.id))
        {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        showState(button, text, userInfo);
        button.setOnClickListener(new FollowButtonClickListener(button, text, userInfo, helper));
    }

    static void showState(View button, TextView text, UserInfo userInfo)
    {
        button.setSelected(userInfo.isFollowed);
        if (text != null)
        {
            text.setText(userInfo.isFollowed ? R.string.ycl_user_option_follow_select : R.string.ycl_user_option_follow);
        }
    }
}
