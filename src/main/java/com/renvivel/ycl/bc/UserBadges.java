package com.renvivel.ycl.bc;

import android.view.View;
import android.widget.ImageView;

import com.renvivel.appnav.R;

/**
 * The badge shown on a user's avatar by user type.
 */
public class UserBadges
{
    /**
     * Verified users (anchors, UserInfo.isVerified) wear the crown; the others show none.
     */
    public static void setBadge(ImageView badgeView, String userType)
    {
        if (badgeView == null)
        {
            return;
        }
        if ("Anchor".equals(userType))
        {
            badgeView.setImageResource(R.drawable.bc_avatar_crown);
            badgeView.setVisibility(View.VISIBLE);
        }
        else
        {
            badgeView.setVisibility(View.GONE);
        }
    }
}
