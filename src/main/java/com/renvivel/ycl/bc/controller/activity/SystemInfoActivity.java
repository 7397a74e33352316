/*
 * Gathers device, server and account details into three ordered string tables and shows each table
 * as rows in its own list. collectSystemInfo rebuilds the three static maps, which every instance
 * shares, and populateInfoLists then turns each entry into an inflated row. onCreate runs these
 * steps in order: it collects the data, looks up the three containers and the inflater, and only
 * then populates, because populating reads both the maps and those fields. Every row carries its
 * value as a view tag and shares one ClipboardCopyListener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkManager.BC_SERVER_MODE;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.NetworkStats;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class SystemInfoActivity extends BaseActivity
{
    protected LinearLayout deviceInfoLayout;
    protected LinearLayout serverInfoLayout;
    protected LinearLayout userInfoLayout;
    protected LayoutInflater inflater;

    private static Map<String, String> deviceInfo;
    private static Map<String, String> serverInfo;
    private static Map<String, String> userInfo;

    /**
     * Uses the usual two-pass EGL pattern: the first eglGetConfigs call passes a null array only
     * to learn how many configs exist, and the second call fills an array of that size. It then
     * scans every config for the largest EGL_MAX_PBUFFER_WIDTH. For configs reporting 4096, 8192
     * and 2048 it returns 8192, and it returns 0 if no configs come back, because the running
     * maximum starts at zero.
     */
    public static int queryMaxEglConfigAttrib() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] vers = new int[2];
        egl.eglInitialize(dpy, vers);

        // Query the number of max EGL Config
        int[] configsMax = new int[1];
        egl.eglGetConfigs(dpy, null, 0, configsMax);

        // Get all configs
        EGLConfig[] configs = new EGLConfig[configsMax[0]];
        egl.eglGetConfigs(dpy, configs, configsMax[0], configsMax);

        // Figure the max MAX_PBUFFER_WIDTH among all EGL Configs
        int[] value = new int[1];
        int max_pbuffer_max = 0;
        for (int nIndx = 0; nIndx < configsMax[0]; ++nIndx) {
            egl.eglGetConfigAttrib(dpy, configs[nIndx], EGL10.EGL_MAX_PBUFFER_WIDTH, value);
            if (max_pbuffer_max < value[0])
                max_pbuffer_max = value[0];
        }

        // Releases the display that eglInitialize set up above, once every attribute has been
        // read.
        egl.eglTerminate(dpy);
        return max_pbuffer_max;
    }

    /**
     * Gives a visible "[null]" marker, so absent values still show as a row instead of causing a
     * call on null.
     */
    private static String stringOrNull(Object value)
    {
        return value == null ? "[null]" : value.toString();
    }

    private static void collectUserInfo(Activity activity)
    {
        // Each call replaces the map outright, and LinkedHashMap keeps insertion order, so the
        // order of the put calls is the order of the rows on screen.
        userInfo = new LinkedHashMap<String, String>();

        String token = AccountManager.getAccountToken();
        UserInfo loggedInUserInfo = AccountManager.getUserInfo();

        String source = AccountManager.getAccountSourceName();

        // With no user loaded, the table holds only a single "Login" row, and that row reads
        // "logout".
        if (loggedInUserInfo != null) {
            // The id is written as a decimal number in the default locale.
            userInfo.put("Login", String.format(Locale.getDefault(), "%d", loggedInUserInfo.id));
            userInfo.put("Token", stringOrNull(token));
            userInfo.put("Name", stringOrNull(loggedInUserInfo.displayName));
            userInfo.put("Region", stringOrNull(loggedInUserInfo.region));
            userInfo.put("Source", stringOrNull(source));
            userInfo.put("Avatar Url", stringOrNull(loggedInUserInfo.avatarUrl));
            userInfo.put("Email", stringOrNull(loggedInUserInfo.email));
            userInfo.put("Gender", stringOrNull(loggedInUserInfo.gender));
            userInfo.put("Region", stringOrNull(loggedInUserInfo.region));
            userInfo.put("Follower Count", stringOrNull(loggedInUserInfo.followerCount));
            userInfo.put("Following Count", stringOrNull(loggedInUserInfo.followingCount));
        } else {
            userInfo.put("Login", "logout");
        }
    }

    private static void collectDeviceInfo(Activity activity)
    {
        // Entries are inserted in the order the rows should appear.
        deviceInfo = new LinkedHashMap<String, String>();

        deviceInfo.put("Version", stringOrNull(activity.getResources().getString(R.string.BC_BUILD_NUMBER)));
        deviceInfo.put("Android", String.format(Locale.getDefault(), "%s (SDK %d)", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        deviceInfo.put("Model", stringOrNull(Globals.getDeviceModel()));
        deviceInfo.put("Vender", stringOrNull(Globals.getDeviceVendor()));
        deviceInfo.put("CPU", stringOrNull(Globals.getCpuName()));
        // The largest pbuffer width over all EGL configs is shown as a square size, so a result of
        // 8192 becomes "8192 x 8192".
        int maxPbufferSize = queryMaxEglConfigAttrib();
        deviceInfo.put("OpenGL", String.format(Locale.getDefault(), "%d x %d", maxPbufferSize, maxPbufferSize));
        // Integer division truncates KB to whole MB, and %,d adds locale grouping, so 3,987,456 KB
        // becomes "3,894 MB".
        deviceInfo.put("TotalRAM", String.format(Locale.getDefault(), "%,d MB", Globals.getTotalRamKb() / 1024));

        if (activity != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            deviceInfo.put("Screen Resolution", String.format(Locale.getDefault(), "%dx%d", metrics.heightPixels, metrics.widthPixels));

            float density = activity.getResources().getDisplayMetrics().density;
            deviceInfo.put("Screen Density", String.format(Locale.getDefault(), "%.2f", density));
            deviceInfo.put("Screen Dpi", String.format(Locale.getDefault(), "%s", Globals.getScreenDpi(activity)));
            // Converts pixels to dp by dividing by density and truncating, so 1080 px at density
            // 3.0 gives "w360dp".
            deviceInfo.put("Logical Width", String.format(Locale.getDefault(), "w%ddp", (int) (metrics.widthPixels / density)));
            // The pixel value returned for the dimension resource gets the same divide-by-density
            // conversion.
            deviceInfo.put("Using Width", String.format(Locale.getDefault(), "w%ddp", (int) (Globals.getDimension(R.dimen.f360dp) / density)));
        }

        deviceInfo.put("System Country", String.format(Locale.getDefault(), "%s", Locale.getDefault().toString()));

        // A missing preference reads as 0, so the row shows 0 rather than being left out.
        Long count = Globals.getAppPreferences().getLong("UPGRADE_DIALOG_TIMES", 0L);
        deviceInfo.put("Upgrade Times", String.format(Locale.getDefault(), "%s", count));

        Long upgradeTimestamp = Globals.getAppPreferences().getLong("UPGRADE_DIALOG_TIMESTAMP", 0L);
        deviceInfo.put("Upgrade Timestamp", String.format(Locale.getDefault(), "%s", upgradeTimestamp));

        // The "Upgrade Response" row exists only once an app-init result has been stored.
        if (Globals.appInitResult != null)
            deviceInfo.put("Upgrade Response", String.format(Locale.getDefault(), "%s", Globals.appInitResult.upgradeInfo));

        deviceInfo.put("UMAID", String.format(Locale.getDefault(), "%s", Globals.getUmaId()));
    }

    private static void collectServerInfo(Activity activity)
    {
        // Like the other collectors, this rebuilds its map from scratch each time it runs.
        serverInfo = new LinkedHashMap<String, String>();

        serverInfo.put("Server Type", String.format(Locale.getDefault(), "%s", Globals.getServerMode()));
        // The URL is derived from the same current server mode as the row above it.
        serverInfo.put("Server Url", String.format(Locale.getDefault(), "%s", BC_SERVER_MODE.getRequestURL(Globals.getServerMode())));
        serverInfo.put("Connection Count", String.format(Locale.getDefault(), "%d", NetworkStats.ConnectionStats.connectionCount));

        String token = AccountManager.getGcmRegistrationId();
        // A missing registration id becomes the same "[null]" marker that stringOrNull produces.
        serverInfo.put("APNS Token", (token == null ? "[null]" : token));
    }

    /**
     * All three maps must be filled before populateInfoLists runs, because it iterates each of
     * them without a null check.
     */
    public static void collectSystemInfo(Activity activity)
    {
        collectUserInfo(activity);
        collectDeviceInfo(activity);
        collectServerInfo(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ycl_activity_system_info);

        // Runs before the lists are populated so the static maps hold this screen's data.
        collectSystemInfo(this);

        this.deviceInfoLayout = (LinearLayout) this.findViewById(R.id.list_device_info);
        this.serverInfoLayout = (LinearLayout) this.findViewById(R.id.list_server_info);
        this.userInfoLayout = (LinearLayout) this.findViewById(R.id.list_user_info);
        // The inflater must be set before populateInfoLists, because addInfoItem inflates every
        // row through it.
        this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.populateInfoLists();
        setTopBarTitle(R.string.bc_developer_system_info);
    }

    protected View addInfoItem(String key, String value, LinearLayout container)
    {
        // Inflates with attachToRoot false so the container's layout params apply, then adds the
        // view explicitly on the next line.
        View itemView = this.inflater.inflate(R.layout.ycl_system_info_item, container, false);
        container.addView(itemView);
        return this.bindItem(itemView, key, value);
    }

    /**
     * A single listener instance serves every row. It is created when the activity is constructed
     * and receives this activity.
     */
    private final View.OnClickListener itemClickListener = new ClipboardCopyListener(this);

    private View bindItem(View itemView, String key, String value)
    {
        itemView.setOnClickListener(itemClickListener);
        // The raw value is stored on the view as its tag, so the shared listener can reach this
        // row's value from the clicked view alone.
        itemView.setTag(value);
        ((TextView) itemView.findViewById(R.id.bc_goto_left_text)).setText(key);
        ((TextView) itemView.findViewById(R.id.bc_goto_right_text)).setText(value);
        return itemView;
    }

    /**
     * Rows are appended, not replaced, so each call adds another full set of rows in map order.
     */
    protected void populateInfoLists()
    {
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            addInfoItem(entry.getKey(), entry.getValue(), this.deviceInfoLayout);
        }
        for (Map.Entry<String, String> entry : serverInfo.entrySet()) {
            addInfoItem(entry.getKey(), entry.getValue(), this.serverInfoLayout);
        }
        for (Map.Entry<String, String> entry : userInfo.entrySet()) {
            addInfoItem(entry.getKey(), entry.getValue(), this.userInfoLayout);
        }
    }

}
