/*
 * Date formatting helpers: a coarse relative age built from localized string resources, a
 * fixed-pattern timestamp, and a medium-style date in the device locale.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatUtils {
    public static String toRelativeTimeString(Date time) {
        String result;

        if (null == time) {
            result = "";
        } else {
            // The thresholds are strict and pick the largest unit that fits: exactly 7 days falls
            // to days and shows 7, 10 days shows 1 week, and 90 minutes shows 1 hour.
            long milliseconds = System.currentTimeMillis() - time.getTime();
            if (milliseconds > 7 * 86400000) {
                result = String.format(Locale.getDefault(), Globals.getInstance().getApplicationContext().getString(R.string.bc_short_time_week), (int) (milliseconds / (7 * 86400000)));
            } else if (milliseconds > 86400000) {
                result = String.format(Locale.getDefault(), Globals.getInstance().getApplicationContext().getString(R.string.bc_short_time_day), (int) (milliseconds / 86400000));
            } else if (milliseconds > 3600000) {
                result = String.format(Locale.getDefault(), Globals.getInstance().getApplicationContext().getString(R.string.bc_short_time_hour), (int) (milliseconds / 3600000));
            } else {
                // Anything under an hour shows at least 1 minute. This includes a time in the
                // future, whose negative difference also lands here.
                result = String.format(Locale.getDefault(), Globals.getInstance().getApplicationContext().getString(R.string.bc_short_time_min), (int) (milliseconds / 60000 >= 1 ? milliseconds / 60000 : 1));
            }
        }
        return result;
    }

    public static String formatDateTime(Date d) {
        // A new formatter is created on each call because SimpleDateFormat holds mutable state.
        // The US locale keeps the digits the same whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        return sdf.format(d);
    }

    public static String formatDate(Date d) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(d);
    }
}
