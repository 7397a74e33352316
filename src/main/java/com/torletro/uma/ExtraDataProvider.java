/*
 * Builds the extra query-string fragments and the request header added to outgoing analytics
 * requests. getSessionInfo computes the active-user mask from the last-seen time kept in the
 * UMAExtraData shared preferences, then stores the new time. It also leaves a session-id fragment
 * for one later consumePendingParams call to take. addSignedHeader signs a request body with the
 * RequestSigner when one exists.
 */
package com.torletro.uma;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torletro.uma.internal.ExtraDataSource;
import com.torletro.uma.internal.ThrowableWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

final class ExtraDataProvider implements ExtraDataSource {

    private static final String KEY_LAST_SEEN_EPOCH_MS = "LAST_SEEN_EPOCH_MS";
    private static final String UMA_EXTRA_DATA_PREFS = "UMAExtraData";

    private final Context appContext;
    private final String vendorInfo;
    private String pendingParams = "";

    ExtraDataProvider(Context context, String vendorId) {
        appContext = context.getApplicationContext();
        try {
            // Encoded once here; for example, vendor id "a b" becomes "&vendor_info=a+b", and a
            // null or empty id gives "".
            vendorInfo = TextUtils.isEmpty(vendorId)
                    ? ""
                    : "&vendor_info=" + URLEncoder.encode(vendorId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw ThrowableWrapper.wrap(e);
        }
    }

    @Override
    public String getVendorInfo() {
        return vendorInfo;
    }

    @Override
    public String getSessionInfo(long nowMs) {
        try {
            pendingParams = "&session_id=" + nowMs;
            // buildSessionParams must read the previous last-seen time before the finally block
            // overwrites it with nowMs.
            return buildSessionParams(nowMs) + pendingParams;
        } finally {
            saveLastSeenTime(nowMs);
        }
    }

    @Override
    public String consumePendingParams() {
        String ret = pendingParams;
        // Cleared so that the session id is handed out only once per getSessionInfo call.
        pendingParams = "";
        return ret;
    }

    @Override
    public void addSignedHeader(String body, URLConnection connection) {
        RequestSigner signer = RequestSigner.getInstance();
        // A null signer means the key could not be loaded, and the request goes out without the
        // header; signing errors are only logged.
        if (signer != null) {
            try {
                connection.setRequestProperty("UMA-H", signer.signString(body));
            } catch (Throwable t) {
                UmaLog.errorWithThrowable("UMAExtraData", "", t);
            }
        }
    }

    private String buildSessionParams(long nowMs) {
        if (isNewUser()) {
            // With no stored last-seen time yet, every period counts as active, giving mask 15.
            return "&new_user=1&qmwd_active_user=" + UMAActiveUser.ALL_PERIODS_MASK;
        }
        long seen = getLastSeenTime();
        if (nowMs < seen) {
            UmaLog.error("UMAExtraData", "The seen time is in the future. System clock has been adjusted to past?");
            // Guards activePeriods, which throws when now is before seen; no active-user fragment
            // is sent in that case.
            return "";
        }
        return "&qmwd_active_user=" + UMAActiveUser.activePeriodMask(nowMs, seen);
    }

    private boolean isNewUser() {
        return !prefs().contains(KEY_LAST_SEEN_EPOCH_MS);
    }

    private long getLastSeenTime() {
        return prefs().getLong(KEY_LAST_SEEN_EPOCH_MS, Long.MIN_VALUE);
    }

    private void saveLastSeenTime(long nowMs) {
        prefs().edit().putLong(KEY_LAST_SEEN_EPOCH_MS, nowMs).apply();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences(UMA_EXTRA_DATA_PREFS, Context.MODE_PRIVATE);
    }
}
