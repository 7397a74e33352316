package com.renvivel.ycl.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvivel.appnav.Globals;

/**
 * The live app's settings: camera info, benchmark results, camera options, push ids and the
 * developer switches, kept in the app's preferences (the same store as Globals.getAppPreferences).
 */
public class SharedPrefs
{
    private static final String CAMERA_INFO_COLLECTED = "CameraInfoCollected";
    private static final String MAX_PICTURE_SIZE = "MaxPictureSize";
    private static final String GPU_BENCHMARK_SCORE = "GpuBenchmarkScore";
    private static final String CPU_BENCHMARK_SCORE = "CpuBenchmarkScore";
    private static final String PERFORMANCE_DETERMINED = "PerformanceDetermined";
    private static final String FRAME_RATE = "FrameRate";
    private static final String GRID_FRAME_RATE = "GridFrameRate";
    private static final String GRID_ENABLED = "GridEnabled";
    private static final String SMOOTH_FILTER_ON = "SmoothFilterOn";
    private static final String BAIDU_CHANNEL_ID = "BaiduChannelId";
    private static final String BAIDU_USER_ID = "BaiduUserId";
    private static final String BAIDU_IS_BIND = "BaiduIsBind";
    private static final String USER_LOCATION = "userLocation";

    private static SharedPreferences prefs()
    {
        return Globals.getAppPreferences();
    }

    // ---- plain values

    public static void put(String key, boolean value, Context context)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value)
    {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value)
    {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue)
    {
        return prefs().getString(key, defaultValue);
    }

    // ---- launch

    /**
     * The launches counted so far, this one included.
     */
    public static int getLaunchCount()
    {
        return Globals.launchCount;
    }

    // ---- camera info

    public static boolean hasCameraInfo()
    {
        return prefs().getBoolean(CAMERA_INFO_COLLECTED, false);
    }

    public static void setCameraInfoCollected(boolean collected)
    {
        prefs().edit().putBoolean(CAMERA_INFO_COLLECTED, collected).apply();
    }

    public static void setMaxPictureSize(int size)
    {
        prefs().edit().putInt(MAX_PICTURE_SIZE, size).apply();
    }

    // ---- benchmark

    public static boolean hasGpuBenchmarkResult()
    {
        return prefs().contains(GPU_BENCHMARK_SCORE);
    }

    /**
     * The benchmark stores both scores at once, so a GPU result means it is done.
     */
    public static boolean isBenchmarkDone()
    {
        return hasGpuBenchmarkResult();
    }

    public static float getGpuBenchmarkScore()
    {
        return prefs().getFloat(GPU_BENCHMARK_SCORE, -1f);
    }

    public static void setGpuBenchmarkScore(float score)
    {
        prefs().edit().putFloat(GPU_BENCHMARK_SCORE, score).apply();
    }

    public static float getCpuBenchmarkScore()
    {
        return prefs().getFloat(CPU_BENCHMARK_SCORE, -1f);
    }

    public static void setCpuBenchmarkScore(float score)
    {
        prefs().edit().putFloat(CPU_BENCHMARK_SCORE, score).apply();
    }

    /**
     * The score the preview size is chosen by: the CPU (face detection) benchmark's.
     */
    public static float getBenchmarkProfile()
    {
        return getCpuBenchmarkScore();
    }

    // ---- camera settings

    public static boolean isPerformanceDetermined()
    {
        return prefs().getBoolean(PERFORMANCE_DETERMINED, false);
    }

    public static float getFrameRate()
    {
        return prefs().getFloat(FRAME_RATE, 0f);
    }

    public static float getGridFrameRate()
    {
        return prefs().getFloat(GRID_FRAME_RATE, 0f);
    }

    public static boolean isGridEnabled()
    {
        return prefs().getBoolean(GRID_ENABLED, false);
    }

    public static void setGridEnabled(boolean enabled)
    {
        prefs().edit().putBoolean(GRID_ENABLED, enabled).apply();
    }

    public static boolean isSmoothFilterOn()
    {
        return prefs().getBoolean(SMOOTH_FILTER_ON, true);
    }

    public static void setSmoothFilterOn(boolean on)
    {
        prefs().edit().putBoolean(SMOOTH_FILTER_ON, on).apply();
    }

    // ---- location

    /**
     * The location is asked for until the user's city is known.
     */
    public static boolean shouldRequestLocation()
    {
        return getString(USER_LOCATION, "").isEmpty();
    }

    // ---- push

    public static void setBaiduChannelId(String channelId)
    {
        prefs().edit().putString(BAIDU_CHANNEL_ID, channelId).apply();
    }

    public static void setBaiduUserId(String userId)
    {
        prefs().edit().putString(BAIDU_USER_ID, userId).apply();
    }

    /**
     * Whether the push ids are bound on the server, as the push receiver last stored it.
     */
    public static String getWebUploadInfo(Context context)
    {
        boolean bound = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(BAIDU_IS_BIND, false);
        return BAIDU_IS_BIND + "=" + bound;
    }
}
