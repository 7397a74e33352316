/*
 * Background task that, when an account token exists, records today's date under the BC_MemberInfo
 * preference and always returns null. The string is rewritten only when it differs from the stored
 * one, so repeated runs on one day cost one write.
 */
package com.renvivel.appnav;

import android.content.SharedPreferences;

import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.BackgroundTask;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

final class MemberInfoDateTask extends BackgroundTask {
    @Override
    protected Object doInBackground(Object param) {
        return saveMemberInfoDate((Void) param);
    }

    protected Void saveMemberInfoDate(Void param) {
        if (AccountManager.getAccountToken() != null) {
            SharedPreferences sp = Globals.getAppPreferences();
            String prevDate = sp.getString("BC_MemberInfo", null);
            DateFormat format = DateFormat.getDateInstance();
            // The fixed GMT-07:00 zone makes the stored day roll over at 07:00 UTC whatever the
            // device zone is.
            format.setTimeZone(TimeZone.getTimeZone("GMT-0700"));
            String today = format.format(new Date());
            if (!today.equals(prevDate)) {
                sp.edit().putString("BC_MemberInfo", today).apply();
            }
        }
        return null;
    }
}
