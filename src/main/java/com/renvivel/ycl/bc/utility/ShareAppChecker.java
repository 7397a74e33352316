package com.renvivel.ycl.bc.utility;

import android.content.Context;

import com.renvivel.utility.IntentHelper;

/**
 * Whether the share targets' apps are installed on the device.
 */
public class ShareAppChecker {
    public static boolean isWechatAvailable(Context context) {
        return IntentHelper.isPackageInstalled(context, "com.tencent.mm");
    }

    public static boolean isWeiboAvailable(Context context) {
        return IntentHelper.isPackageInstalled(context, "com.sina.weibo");
    }
}
