/*
 * Builds the segments of the `_UMA_ID` event: which app and device the id belongs to.
 */
package com.torletro.uma;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class UmaParams {
    /**
     * Builds a new map on each call, with fixed keys. The locale value comes from Locale.toString,
     * for example en_US.
     */
    static Map<String, String> buildParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_package", context.getPackageName());
        params.put("app_version", appVersion(context));
        params.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("device_model", Build.MODEL);
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("locale", Locale.getDefault().toString());
        return params;
    }

    /**
     * Reads versionName from PackageManager; a failed package lookup gives an empty string instead
     * of an exception.
     */
    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
