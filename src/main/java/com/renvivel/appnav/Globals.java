/*
 * Globals is the Application subclass, and its statics are the app-wide state. At process start
 * onCreate records the instance, initialises the libraries, reads the screen size and stored
 * preferences into static fields, and then starts background tasks that write launch-time
 * preferences. Static helpers reach resources and the default SharedPreferences through that
 * instance, so they work only after the Application has been constructed. UI work goes through one
 * main-looper Handler, and background work goes through a cached thread pool. Server mode, web
 * server and develop mode are read once at launch, kept in statics, and written back by their
 * setters.
 */
package com.renvivel.appnav;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pf.common.PfCommon;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.model.network.NetworkApp;
import com.renvivel.ycl.bc.model.network.NetworkManager;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;
import com.renvivel.ycl.utility.GpsStatus;
import com.renvivel.ycl.utility.location.LocationApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: one instance, reachable statically. Holds the app's preferences, toasts, the
 * main-thread handler, screen and device info and the server mode, and starts the launch-time
 * preference tasks.
 */
public class Globals extends Application {

    public static final String NEW_LINE = System.getProperty("line.separator");

    /**
     * Product code sent with the init parameters.
     */
    public static final String ap = "YCL";
    public static String regionCode = "YCL";
    /**
     * %3D is the percent-encoded "=", so the tag is kept in its encoded form.
     */
    public static String referrerTag = "utm_source%3DBeautyCircle";

    private static final String PREF_SERVER_MODE = "BC_Server_Mode";
    private static final String PREF_WEB_SERVER = "BC_Web_Server";
    private static final String PREF_SERVER_ADDRESS = "BC_Server_Address";
    /**
     * Used as the stored server mode when none was saved, and as serverMode's value before
     * onCreate reads the preferences.
     */
    private static final String DEFAULT_SERVER_MODE = "PRODUCTION";

    /**
     * Every static getter dereferences this, so calling one before the Application exists throws a
     * NullPointerException.
     */
    private static Globals instance;
    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the UI thread
     * whichever thread posts it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes a thread when no idle one is free and reuses idle ones, with no upper bound on the
     * thread count.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

    static Toast toast;

    public static int screenWidth;
    public static int screenHeight;

    /**
     * Holds the stored count plus one for the current launch, set in onCreate.
     */
    public static int launchCount;
    public static long tryLookCount;
    public static int imageDownloadCount;
    public static boolean startupFlag = true;

    public static String serverMode = DEFAULT_SERVER_MODE;
    public static String pendingServerMode;
    private static String webServer;

    /**
     * The app server's answer to the app init (NetworkApp.initApp); null until it arrives.
     */
    public static NetworkApp.AppResult appInitResult;
    public static com.renvivel.ycl.network.NetworkHelper networkHelper;

    /**
     * Null means detectDeviceCapability has not run yet; 0 means it ran but could not read a
     * frequency.
     */
    private static Integer deviceCapability;
    private static boolean developMode;

    public Globals() {
        // Set as early as possible so code running between construction and onCreate already sees
        // the instance.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // No native library is loaded through com.pf.common here: the face tracker behind the
        // JNI proxies is a stand-in.
        PfCommon.init(this, Collections.<String>emptyList());
        ensureInitialized();
        // ImageLoader must be configured once before any screen loads an image; this replaces its
        // default downloader with ImageDownloadCounter.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new ImageDownloadCounter(this))
                .build());

        // Captured once at launch; these fields do not follow later rotation or display changes.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        SharedPreferences pref = getAppPreferences();
        serverMode = pref.getString(PREF_SERVER_MODE, DEFAULT_SERVER_MODE);
        webServer = pref.getString(PREF_WEB_SERVER, null);
        // Restores the flag that enableDevelopMode saved.
        developMode = pref.getBoolean("DevelopMode", false);
        // The developer page's switches, as its rows stored them.
        DebugLog.developerMode = pref.getBoolean("DEVELOPER_MODE_STATUS", false);
        DebugLog.webRequestToast = pref.getBoolean("DEVELOPER_WEP_REQUEST_TOAST", false);
        DebugLog.allowCharge = pref.getBoolean("DEVELOPER_ALLOW_CHARGE", false);
        DebugLog.allowCreateLive = pref.getBoolean("DEVELOPER_ALLOW_CREATE_LIVE", false);
        DebugLog.dumpMessageLogToFile = pref.getBoolean("DEVELOPER_DUMP_MESSAGE_LOG_TO_FILE", false);
        tryLookCount = pref.getLong("NumOfTryLook", 0);

        // For example, a stored NumOfLaunch of 4 gives launchCount 5 for this launch; with no
        // stored value it is 1.
        launchCount = pref.getInt("NumOfLaunch", 0) + 1;
        new LaunchCountTask().execute(null);

        // These tasks run asynchronously; onCreate returns without waiting for any of them.
        new ProductInfoTask(this).execute();
        runOnBackgroundThread(new AccountRunnable(this));
        new MemberInfoDateTask().execute(null);

        // The default is true, so a fresh install with no stored key takes this branch.
        if (pref.getBoolean("IsFirstTime", true)) {
            new FirstTimeFlagTask().execute(null);
        }

        String version = getAppVersion();
        String history = pref.getString("VERSION_UPGRADE_HISTORY", "");
        // The history is a run of bracketed versions. With history "[1.0]" and version "1.1" it
        // becomes "[1.0][1.1]". The brackets make "[1.1]" match only a whole entry, not part of
        // "[11.1]". When getAppVersion returns "", "[]" is added once.
        if (!history.contains("[" + version + "]")) {
            new VersionHistorySaveTask(history + "[" + version + "]").execute(null);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // On low memory the logs are flushed by a task instead of on the calling thread.
        new LogFlushTask(this).execute();
    }

    public static Globals getInstance() {
        return instance;
    }

    private GpsStatus gpsStatus;
    private LocationApi locationApi;

    public synchronized GpsStatus getGpsStatus() {
        // Created on first call; the lock on the instance makes concurrent callers get the same
        // object.
        if (gpsStatus == null) {
            gpsStatus = new GpsStatus(this);
        }
        return gpsStatus;
    }

    /**
     * One location finder serves every mode.
     */
    public synchronized LocationApi getLocationApi(LocationApi.LocationMode mode) {
        // mode is never read; the first call creates the finder and later calls return it.
        if (locationApi == null) {
            locationApi = new LocationApi(this);
        }
        return locationApi;
    }

    private PushDeviceInfo pushDeviceInfo;

    public synchronized PushDeviceInfo getPushDeviceInfo() {
        if (pushDeviceInfo == null) {
            // Reads and writes the same default preferences that getAppPreferences returns.
            pushDeviceInfo = new PushDeviceInfo(getAppPreferences());
        }
        return pushDeviceInfo;
    }

    /**
     * The folder (made when missing) that the named on-file database lives in.
     */
    public String getDbDirectory(String name) {
        return getDir(name, Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Builds the app-wide parts that every screen needs; safe to call more than once.
     */
    public static void ensureInitialized() {
        AppInitializer.getInstance();
    }

    // ---- preferences

    public static SharedPreferences getAppPreferences() {
        // Looked up on each call; all callers share the same default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    public static void setFlag(String key, boolean value) {
        // apply() makes the value readable at once and writes to disk asynchronously.
        getAppPreferences().edit().putBoolean(key, value).apply();
    }

    public static void clearSharedPreferences() {
        // Removes every key, including UUID, so getUuid makes a new id afterwards; the launch
        // counters also restart.
        getAppPreferences().edit().clear().apply();
    }

    public static void setFeedbackSent(boolean sent) {
        setFlag("FeedbackSent", sent);
    }

    // ---- toasts and logs

    public static void showToast(CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence message, int duration) {
        // Safe to call from any thread because the toast is shown from the main-thread handler.
        handler.post(new ToastRunnable(message, duration));
    }

    public static void logMessage(String message) {
        DebugLog.log(message);
    }

    public static void logError(String message) {
        DebugLog.e(message);
    }

    // ---- threads

    public static void runOnUiThread(Runnable r) {
        // Always posts, even from the main thread, so r runs later rather than inline.
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        // Removes only pending posts of this same Runnable object.
        handler.removeCallbacks(r);
    }

    public static void runOnBackgroundThread(Runnable r) {
        backgroundExecutor.execute(r);
    }

    // ---- values

    public static long toLong(Long value) {
        // Null maps to 0.
        return value != null ? value.longValue() : 0L;
    }

    public static boolean toBoolean(Boolean value) {
        // Null maps to false.
        return value != null && value.booleanValue();
    }

    // ---- screen

    public static int dpToPx(int dp) {
        // The result is truncated by the cast; for example, 10 dp at density 2.625 is 26.25, which
        // gives 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getAppContext().getResources().getDisplayMetrics());
    }

    public static float getDimension(int id) {
        return getAppContext().getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static String getResolution() {
        DisplayMetrics metrics = getAppContext().getResources().getDisplayMetrics();
        // For example, "1080x1920".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static int getScreenDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the activity's own display, unlike the cached screenWidth and
        // screenHeight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * Fills rect with the view's bounds in screen coordinates.
     */
    public static void getViewLocation(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Right and bottom are left plus width and top plus height; location (100, 200) with size
        // 50x30 gives (100, 200, 150, 230).
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Colours the title of an alert dialog that is showing.
     */
    public static void applyDialogColor(Dialog dialog, int color) {
        if (dialog == null) {
            return;
        }
        // The framework ids are looked up by name. When an id is absent, findViewById gives no
        // view, and the instanceof check skips the colouring.
        View title = dialog.findViewById(dialog.getContext().getResources().getIdentifier("alertTitle", "id", "android"));
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(color);
        }
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("titleDivider", "id", "android"));
        if (divider != null) {
            divider.setBackgroundColor(color);
        }
    }

    // ---- app and device info

    public static String getAppName() {
        return getAppContext().getString(R.string.app_name);
    }

    public static String getAppVersion() {
        try {
            PackageInfo info = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
            // The version name also keys VERSION_UPGRADE_HISTORY in onCreate.
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionType() {
        return "for android";
    }

    public static String getBuildNumber() {
        return getAppContext().getString(R.string.BC_BUILD_NUMBER);
    }

    /**
     * A random id made on first use and kept in the preferences.
     */
    public static String getUuid() {
        SharedPreferences pref = getAppPreferences();
        String uuid = pref.getString("UUID", null);
        // Only the first call, or the first after the preferences are cleared, makes a new random
        // id; later calls return the stored one.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            pref.edit().putString("UUID", uuid).apply();
        }
        return uuid;
    }

    public static String getHardwareId() {
        return Settings.Secure.getString(getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUmaId() {
        // The same value as getUuid.
        return getUuid();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceVendor() {
        return Build.MANUFACTURER;
    }

    public static String getApiVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getApnsType() {
        return "Getui";
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getCpuName() {
        String hardware = readCpuInfo("Hardware");
        // Uses the "Hardware" line of /proc/cpuinfo when present, otherwise Build.HARDWARE.
        return hardware != null ? hardware : Build.HARDWARE;
    }

    public static long getTotalRamKb() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, so dividing by 1024 gives kilobytes.
        return info.totalMem / 1024;
    }

    /**
     * Reads the highest CPU frequency (kHz) once; 0 when the device does not tell.
     */
    public static void detectDeviceCapability() {
        // The result is cached, including a 0 from a failed read, so the file is read at most once
        // per process.
        if (deviceCapability != null) {
            return;
        }
        int maxFreq = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            if (line != null) {
                // For example, the line "1800000" gives 1800000 kHz; whitespace around it is
                // trimmed first.
                maxFreq = Integer.parseInt(line.trim());
            }
        } catch (IOException | NumberFormatException e) {
            DebugLog.e("detectDeviceCapability: " + e);
        }
        deviceCapability = maxFreq;
    }

    public static Integer getDeviceCapability() {
        return deviceCapability;
    }

    private static String readCpuInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Lines have the form "key : value"; colon > 0 skips lines with an empty key, and
                // for "Hardware\t: X" the trimmed "X" is returned.
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            DebugLog.e("readCpuInfo: " + e);
        }
        return null;
    }

    // ---- modes

    public static void enableDevelopMode() {
        developMode = true;
        // Updates the in-memory flag and the stored one, so the mode holds on later launches.
        setFlag("DevelopMode", true);
    }

    public static boolean isDebugMode() {
        return developMode;
    }

    public static boolean isWeiboDisabled() {
        try {
            // Weibo counts as disabled only when its package is not installed.
            getAppContext().getPackageManager().getPackageInfo(SocialAppPackages.WeiboPackage, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Images are not requested while there is no network connection.
     */
    public static boolean shouldSkipImages() {
        ConnectivityManager cm = (ConnectivityManager) getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // True when there is no ConnectivityManager, no active network, or one that is not
        // connected.
        return info == null || !info.isConnected();
    }

    /**
     * Resuming opens the home screen only when nothing of the app is below the activity.
     */
    public static boolean canResume(Activity activity) {
        return activity.isTaskRoot();
    }

    /**
     * Leaving the last screen of the task asks for a second back press.
     */
    public static boolean needsBackConfirmation(Activity activity) {
        return activity.isTaskRoot();
    }

    // ---- server

    /**
     * Asks the app server for this build's settings (feedback and upgrade info); the answer
     * lands in appInitResult.
     */
    void requestAppInit() {
        // The request URL comes from the current serverMode; AppInitCallback receives the answer.
        NetworkApp.initApp(NetworkManager.BC_SERVER_MODE.getRequestURL(getServerMode()), getUuid(), NetworkApp.CurrentProduct, NetworkApp.VERSION,
                NetworkApp.VERSION_TYPE, null).done(new AppInitCallback());
    }

    public static Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    /**
     * What the feedback screens send with a report: this build's product.
     */
    public static NetworkFeedback.FeedbackConfig getFeedbackConfig() {
        NetworkFeedback.FeedbackConfig config = new NetworkFeedback.FeedbackConfig();
        config.product = NetworkApp.CurrentProduct;
        return config;
    }

    public static String getServerMode() {
        return serverMode;
    }

    public static String getEnvironment() {
        // For example, "DEMO_2" gives "DEMO"; every other mode, including an address starting with
        // "http", gives "PRODUCTION".
        return serverMode.startsWith("DEMO") ? "DEMO" : "PRODUCTION";
    }

    public static String getWebServer() {
        return webServer;
    }

    /**
     * The web server chosen; an app server address in use (a mode that starts with "http") is kept
     * as the address last used.
     */
    public static void setWebServer(String server) {
        webServer = server;
        SharedPreferences.Editor editor = getAppPreferences().edit().putString(PREF_WEB_SERVER, server);
        // The address is stored under PREF_SERVER_ADDRESS only while serverMode starts with
        // "http"; other modes leave the stored address unchanged.
        if (serverMode.startsWith("http")) {
            editor.putString(PREF_SERVER_ADDRESS, serverMode);
        }
        editor.apply();
    }

    public static String getServerAddress() {
        // Null until setWebServer has stored an address.
        return getAppPreferences().getString(PREF_SERVER_ADDRESS, null);
    }
}
