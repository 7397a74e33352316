// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). Nothing is sent anywhere: page
// sessions stay on the device, written to the log (tag "MobclickAgent").
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static String resumedPage;
    private static long resumedAt;

    /**
     * In this stub the scenario type only labels the onResume log lines. In Umeng it sets how
     * sessions are counted.
     */
    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static synchronized void onResume(Context context) {
        resumedPage = context.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
        Log.d(TAG, "onResume " + resumedPage + " (" + scenarioType + ")");
    }

    public static synchronized void onPause(Context context) {
        String page = context.getClass().getName();
        if (page.equals(resumedPage)) {
            Log.d(TAG, "onPause " + page + " after " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            resumedPage = null;
        } else {
            Log.d(TAG, "onPause " + page + " without onResume");
        }
    }
}
