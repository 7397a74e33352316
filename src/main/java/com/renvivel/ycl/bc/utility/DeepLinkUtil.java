package com.renvivel.ycl.bc.utility;

import android.app.Activity;
import android.net.Uri;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

/**
 * Links that point into this app.
 */
public class DeepLinkUtil
{
    /**
     * Opens a link of this app's own scheme in the app; returns false for any other link.
     */
    public static boolean handleDeepLink(Activity activity, Uri uri)
    {
        if (activity == null || uri == null || uri.getScheme() == null)
        {
            return false;
        }
        if (!uri.getScheme().equals(activity.getString(R.string.bc_appscheme)))
        {
            return false;
        }
        ActivityLauncher2.openDeepLink(activity, uri.toString(), false);
        return true;
    }

    /**
     * A link to a video page (YouTube).
     */
    public static boolean isVideoUri(Uri uri)
    {
        String host = uri == null ? null : uri.getHost();
        return host != null && (host.endsWith("youtube.com") || host.equals("youtu.be"));
    }
}
