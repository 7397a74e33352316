/*
 * Reports whether a package is installed by asking the package manager for its info. A
 * NameNotFoundException means the package is absent.
 */
package com.renvivel.ycl.utility;

import android.content.pm.PackageManager;

import com.renvivel.appnav.Globals;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static boolean isInstalled(String packageName) {
        try {
            Globals.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
