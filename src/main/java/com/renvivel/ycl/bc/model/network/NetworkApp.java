/*
 * Builds and sends the app-initialization request and exposes settings derived from its result.
 * getInitUrl and getInitFallbackUrl pick an endpoint from the server mode and account region.
 * initApp gathers device, locale and version parameters and compares the request URL with the one
 * saved in shared preferences to tag the call New, Same or Update. It then posts through
 * NetworkManager's task chain and saves the raw reply for the next run. sendFeedback and
 * getFeedbackUrl read the parsed init result held in Globals.appInitResult, modelled by AppResult.
 */
package com.renvivel.ycl.bc.model.network;

import android.content.SharedPreferences;
import android.os.Build;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.NetworkStats;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

public class NetworkApp
{
    /**
     * Product name strings; CurrentProduct starts as PRODUCT_BC.
     */
    public static final String PRODUCT_YCP = "YoucamPerfect";
    public static final String PRODUCT_YCLBC = "Beauty Circle" + " bundle (YCL)";
    public static final String PRODUCT_YCPBC = "Beauty Circle" + " bundle (YCP)";
    public static final String PRODUCT_YMKBC = "Beauty Circle" + " bundle (YMK)";
    public static final String PRODUCT_YCNBC = "Beauty Circle" + " bundle (YCN)";
    public static final String PRODUCT_BC = "Beauty Circle";
    public static final String PRODUCT_LIVE = "YoucamLive";

    public static final String PLATFORM = "Android";

    /**
     * Init server bases; getInitUrl and getInitFallbackUrl append the same /service/V2/init path
     * to one of them.
     */
    private static final String sUriProductionDomain = "http://api-main.example";
    private static final String sUriFallbackDomain = "http://api-fallback.example";
    private static final String sUriTestDomain = "https://api-test.example";
    private static final String sUriUSDomain = "http://api-us.example";
    private static final String sUriCHINADomain = "http://api-cn.example";
    private static final String sUriJAPANDomain = "http://api-jp.example";
    private static final String sUriEURPOEDomain = "http://api-eu.example";
    /**
     * Preference keys under which initApp keeps the last request URL and the last raw response,
     * compared and reused on the next call.
     */
    public static final String PREF_KEY_APP_INIT_REQUEST_URL = "AppInitRequestURL";
    public static final String PREF_KEY_APP_INIT_RESPONSE = "AppInitResponse";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_ERROR = "Error";
    public static final String SEND_FEEDBACK_ON = "ON";
    /**
     * Mutable value sent as the sr parameter; whatever it holds when initApp's first stage runs is
     * what goes out.
     */
    public static String SR = "";
    public static String CurrentProduct = PRODUCT_BC;

    public static final String MODEL = android.os.Build.MODEL;
    public static final String VENDER = android.os.Build.MANUFACTURER;

    /**
     * Chooses between the production and test-bed feedback domains in getFeedbackUrl.
     */
    public static boolean ProductionAppServer = true;

    public static final String VERSION = "2.0";
    public static final String VERSION_TYPE = "for android";

    /**
     * Feedback is on only when an init result is loaded into Globals and its sendFeedback field
     * equals ON exactly, case-sensitive.
     */
    public static boolean sendFeedback()
    {
        if (Globals.appInitResult == null || Globals.appInitResult == null)
            return false;

        return SEND_FEEDBACK_ON.equals(Globals.appInitResult.sendFeedback);
    }

    /**
     * Uses the production feedback domain only when ProductionAppServer is true and that domain is
     * set. Otherwise, including a null production domain, it uses the test-bed domain. It returns
     * null with no init result or neither domain. Example: ProductionAppServer true,
     * feedbackdomain null, feedbacktestbeddomain "t" gives "t/prog/support/app/feedback.jsp".
     */
    public static String getFeedbackUrl()
    {
        return ProductionAppServer && Globals.appInitResult != null && Globals.appInitResult.feedbackdomain != null ? Globals.appInitResult.feedbackdomain + "/prog/support/app/feedback.jsp" : Globals.appInitResult != null && Globals.appInitResult.feedbacktestbeddomain != null ? Globals.appInitResult.feedbacktestbeddomain + "/prog/support/app/feedback.jsp" : null;
    }

    public static String getInitUrl()
    {
        // A String switch throws NullPointerException if getServerMode returns null; each listed
        // mode pins one server, and DEMO1 and DEMO2 both use the test domain.
        switch (Globals.getServerMode())
        {
            case "DEMO1"
            :
                return sUriTestDomain + "/service/V2" + "/init";

            case "DEMO2"
            :
                return sUriTestDomain + "/service/V2" + "/init";

            case "PRODUCTION (US)"
            :
                return sUriUSDomain + "/service/V2" + "/init";

            case "PRODUCTION (CHINA)"
            :
                return sUriCHINADomain + "/service/V2" + "/init";

            case "PRODUCTION (JAPAN)"
            :
                return sUriJAPANDomain + "/service/V2" + "/init";

            case "PRODUCTION (EURPOE)"
            :
                return sUriEURPOEDomain + "/service/V2" + "/init";

            // Any unlisted mode counts as normal production: a region equal to
            // Locale.CHINA.toString(), that is zh_CN, routes to the China server, anything else to
            // the main one.
            default
            :
                return Locale.CHINA.toString().equals(AccountManager.getRegion()) ? sUriCHINADomain + "/service/V2" + "/init" : sUriProductionDomain + "/service/V2" + "/init";
        }
    }

    /**
     * Null for every explicitly chosen server mode, so only the default mode offers a fallback
     * endpoint.
     */
    public static String getInitFallbackUrl()
    {
        switch (Globals.getServerMode())
        {
            case "DEMO1":
            case "DEMO2":
            case "PRODUCTION (US)":
            case "PRODUCTION (CHINA)":
            case "PRODUCTION (JAPAN)":
            case "PRODUCTION (EURPOE)":
                return null;
            default:
                return Locale.CHINA.toString().equals(AccountManager.getRegion()) ? sUriFallbackDomain + "/service/V2" + "/init" : sUriFallbackDomain + "/service/V2" + "/init";
        }
    }


    /**
     * Three stages: the first assembles request parameters, NetworkManager.sendPost() posts them,
     * and the last saves and passes on the raw response string.
     */
    public static BackgroundTask<?, ?, String> initApp(final String initUrl, final String phoneId, final String productName, final String version, final String versiontype, final JSONArray tempArray)
    {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(new BackgroundTask<NetworkManager, Void, NetworkStats>()
        {
            @Override
            protected NetworkStats doInBackground(NetworkManager manager)
            {
                NetworkStats stats = new NetworkStats(initUrl);
                stats.addParam("phoneid", phoneId);
                stats.addParam("platform", PLATFORM);
                stats.addParam("timezone", TimeZone.getDefault().getID());
                stats.addParam("product", productName);
                stats.addParam("version", version);
                stats.addParam("versiontype", versiontype);
                stats.addParam("sr", SR);
                stats.addParam("lang", Locale.getDefault().toString());
                stats.addParam("model", MODEL);
                stats.addParam("vendor", VENDER);
                stats.addParam("resolution", Globals.getResolution());
                stats.addParam("hwid", Globals.getHardwareId());
                stats.addParam("appversion", Globals.getAppVersion());
                stats.addParam("osversion", Build.VERSION.SDK_INT);

                // The URL is captured before status, countryCode and templateVer are added, so the
                // saved and compared URL covers only device, locale and version details; otherwise
                // the status value would itself make consecutive URLs differ.
                String uri = stats.buildUrl();
                String last;

                // The previous URL and response are read before the new URL overwrites the saved
                // one; swapping this order would make every call look Same.
                final SharedPreferences pref = Globals.getAppPreferences();
                last = pref.getString(PREF_KEY_APP_INIT_REQUEST_URL, "");
                String resultStr = pref.getString(PREF_KEY_APP_INIT_RESPONSE, "");

                pref.edit().putString(PREF_KEY_APP_INIT_REQUEST_URL, uri).apply();
                // An empty saved URL gives New, an identical one Same, a different one Update.
                // countryCode comes from the previously saved response and is empty when parsing
                // it yields null or no countryCode.
                if (!last.isEmpty())
                {
                    AppResult result = Model.parseFromJSON(AppResult.class, resultStr);
                    if (uri.equals(last))
                        stats.addParam("status", "Same");
                    else
                        stats.addParam("status", "Update");

                    stats.addParam("countryCode", result != null && result.countryCode != null ? result.countryCode : "");
                }
                else
                {
                    stats.addParam("status", "New");
                    stats.addParam("countryCode", "");
                }

                // Added after the URL snapshot, so template changes alone never turn Same into
                // Update.
                if (tempArray != null)
                    stats.addParam("templateVer", tempArray.toString());
                DebugLog.log("initApp :" + stats.buildUrl());
                return stats;
            }
        }).then(NetworkManager.sendPost()).then(new BackgroundTask<String, Void, String>()
        {
            @Override
            protected String doInBackground(String result)
            {
                DebugLog.log("InitApp response :" + result);
                // Saved whatever its status, so the next initApp call can read countryCode from
                // it.
                final SharedPreferences pref = Globals.getAppPreferences();
                pref.edit().putString(PREF_KEY_APP_INIT_RESPONSE, result).apply();
                return result;
            }
        });
    }

    /**
     * Init response model; countryCode is read back by initApp, while sendFeedback and the
     * feedback domains drive sendFeedback() and getFeedbackUrl() via Globals.appInitResult.
     */
    public static class AppResult extends Model
    {
        public String appVersion;
        public String productiondomain;
        public String testbeddomain;
        public String feedbackdomain;
        public String feedbacktestbeddomain;
        public String adDomain;
        public String adTestbedDomain;
        public String sendFeedback;
        public String status;
        public String upgradeInfo;
        public String countryCode;
    }

    public static class UpgradeInfo extends Model
    {
        public String title;
        public String desc;
        public String buttonText;
        /**
         * Defaults to false unless the parsed data sets it.
         */
        public boolean forceUpgrade = false;
    }

}
