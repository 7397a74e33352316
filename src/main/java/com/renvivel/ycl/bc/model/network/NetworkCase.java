/*
 * Client for A/B test cases: fetches the case ID list and this device's case results from fixed
 * endpoints. Each successful JSON reply is stamped with modifyTime and cached in shared
 * preferences, then reused for one day instead of posting again. The latest values are published
 * in the static sCaseIds and sCases. getCaseIdsCached checks the cache first and falls back to
 * getCaseIds; getCaseResult does its own cache check inside its first stage.
 */
package com.renvivel.ycl.bc.model.network;

import android.content.SharedPreferences;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.CaseResult;

import java.util.ArrayList;

public class NetworkCase
{
    /**
     * One day in milliseconds: 1000*60*60 = 3,600,000 fits in int, and the 24l literal makes the
     * product 86,400,000 a long.
     */
    final static Long DURATION = 1000 * 60 * 60 * 24l;
    private static final String GET_CASE_IDS_URL = "http://abtest.example/service/V1/getCaseIds";
    private static final String GET_CASE_RESULT_URL = "http://abtest.example/service/V1/getCaseResult";
    private static final String OK = "OK";

    /* A/B test list */
    public static final String PREF_KEY_CASE_IDS = "CaseIds";
    public static final String PREF_KEY_CASE_RESPONSE = "CaseResponse";
    public static String BC_Welcome_Page_Result = "";
    /**
     * Shared latest case IDs and case results, set both from fresh cache hits and from network
     * replies.
     */
    public static ArrayList<String> sCaseIds;
    public static ArrayList<CaseResult.Case> sCases = null;

    public static final String BC_WELCOME_PAGE_AB = "BC_welcome_page_0819";
    public static final String BC_WELCOME_PAGE_RESULT_B = "B";

    public static BackgroundTask<?, ?, CaseResult> getCaseResult(final ArrayList<String> cases)
    {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
            .then(new BackgroundTask<NetworkManager, Void, NetworkStats>()
            {
                @Override
                protected NetworkStats doInBackground(NetworkManager manager)
                {
                    NetworkStats stats = null;
                    final SharedPreferences pref = Globals.getAppPreferences();
                    String resultStr = pref.getString(PREF_KEY_CASE_RESPONSE, "");
                    CaseResult result = Model.parseFromJSON(CaseResult.class, resultStr);
                    // Fresh means under a day since modifyTime: five hours after saving,
                    // 18,000,000 < 86,400,000, so the cache is used.
                    Long now = System.currentTimeMillis();
                    if (result != null && (now - result.modifyTime < DURATION))
                    {
                        // Cached result is still fresh, skip the request
                        sCases = result.cases;
                        // This stage calls cancel(true) and returns null stats instead of building
                        // a request.
                        cancel(true);
                    }
                    else
                    {
                        stats = new NetworkStats(GET_CASE_RESULT_URL);
                        stats.addParam("deviceId", Key.Init.Parameter.uuid);

                        // addParam runs once per case id under the same caseIds key; an empty list
                        // sends no caseIds parameter.
                        for (String caseId : cases)
                        {
                            stats.addParam("caseIds", caseId);
                        }

                        stats.contentType = "application/x-www-form-urlencoded";
                    }

                    return stats;
                }
            })
            .then(NetworkManager.sendPost())
            .then(new BackgroundTask<String, Void, CaseResult>()
            {

                @Override
                protected CaseResult doInBackground(String result)
                {
                    CaseResult caseResult = Model.parseFromJSON(CaseResult.class, result);

                    // Only an OK reply is published and cached, stamped just before saving so the
                    // freshness check counts from receipt; commit writes synchronously on this
                    // background stage. A null or non-OK result is still returned.
                    if (caseResult != null && caseResult.status != null && caseResult.status.equals(OK))
                    {
                        sCases = caseResult.cases;
                        caseResult.modifyTime = System.currentTimeMillis();

                        final SharedPreferences pref = Globals.getAppPreferences();
                        pref.edit().putString(PREF_KEY_CASE_RESPONSE, caseResult.toString()).commit();
                    }

                    return caseResult;
                }
            });
    }

    @SuppressWarnings("unused")
    private static ArrayList<String> identifyTracking(ArrayList<String> cases, CaseResult result)
    {
        if (result != null)
        {
            int newCaseCount = 0;
            for (CaseResult.Case c : result.cases)
            {
                if (cases.contains(c.caseId))
                {
                    if (!c.isTracking)
                    {
                        newCaseCount++;
                    }
                }
            }

            if (newCaseCount == result.cases.size())
            {
                return null;
            }
        }
        return cases;
    }

    /**
     * The cache is read on the calling thread before any task runs. A fresh entry sets sCaseIds
     * and comes back as an already executed task yielding it; a missing or stale one triggers a
     * network fetch.
     */
    public static BackgroundTask<?, ?, CaseIds> getCaseIdsCached(final String platform, final String product,
                                                                 final String version, final String versiontype)
    {
        final SharedPreferences pref = Globals.getAppPreferences();
        String resultStr = pref.getString(PREF_KEY_CASE_IDS, "");
        CaseIds result = Model.parseFromJSON(CaseIds.class, resultStr);
        Long now = System.currentTimeMillis();
        if (result != null && (now - result.modifyTime < DURATION))
        {
            sCaseIds = result.caseIds;
            return new BackgroundTask<Void, Void, CaseIds>()
            {
                @Override
                protected CaseIds doInBackground(Void params)
                {
                    return result;
                }
            }.execute(null);
        }
        else
        {
            return getCaseIds(platform, product, version, versiontype);
        }
    }

    public static BackgroundTask<?, ?, CaseIds> getCaseIds(final String platform, final String product, 
                                                           final String version, final String versiontype)
    {
        return NetworkManager
            .instance(NetworkManager.LIMITED_TASK_EXECUTOR)
            .then(new BackgroundTask<NetworkManager, Void, NetworkStats>()
            {
                @Override
                protected NetworkStats doInBackground(NetworkManager manager)
                {
                    NetworkStats stats = new NetworkStats(GET_CASE_IDS_URL);
                    stats.addParam("platform", platform);
                    stats.addParam("product", product);
                    stats.addParam("version", version);
                    stats.addParam("versiontype", versiontype);
                    stats.contentType = "application/x-www-form-urlencoded";

                    return stats;
                }
            })
            .then(NetworkManager.sendPost())
            .then(new BackgroundTask<String, Void, CaseIds>()
            {
                @Override
                protected CaseIds doInBackground(String result)
                {
                    // sCaseIds updates whenever the reply parses, even with a non-OK status, but
                    // only an OK reply is timestamped and cached, with apply writing
                    // asynchronously.
                    CaseIds caseIds = Model.parseFromJSON(CaseIds.class, result);
                    if (caseIds != null)
                    {
                        sCaseIds = caseIds.caseIds;
                    }
                    if (caseIds != null && caseIds.status != null && caseIds.status.equals(OK))
                    {
                        caseIds.modifyTime = System.currentTimeMillis();
                        final SharedPreferences pref = Globals.getAppPreferences();
                        pref.edit().putString(PREF_KEY_CASE_IDS, caseIds.toString()).apply();
                    }
                    return caseIds;
                }
            });
    }

    public static class CaseIds extends Model
    {
        public String status;
        public ArrayList<String> caseIds;
        /**
         * Defaults to 0, so a cached record without a timestamp counts as stale: now minus 0 is
         * far beyond DURATION.
         */
        public Long modifyTime = 0l;
    }

}
