/*
 * Launch screen that checks permissions, initialises the push and analytics SDKs, and then routes
 * onward. requestPermissions runs the granted action directly when the storage set is already
 * held. Otherwise it prompts on the first launch, and on later launches it first offers the app
 * settings. initialize starts the template database load and maybe a camera-info task. Each
 * completion calls scheduleLaunch, which runs launchAction once, padded so that the screen stays
 * up for splashDelayMs after startTime.
 */
package com.renvivel.ycl.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.igexin.sdk.PushManager;
import com.renvivel.utility.PermissionHelper;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.template.TemplateManagers;
import com.renvivel.ycl.utility.SharedPrefs;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.Log;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends Activity
{

    /**
     * Despite the name, this set holds both storage write and camera. It is the only set checked
     * before any prompt.
     */
    private static final List<String> storagePermissions = createStoragePermissions();

    private static List<String> createStoragePermissions()
    {
        final List<String> list = new ArrayList<String>();
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.CAMERA);

        return Collections.unmodifiableList(list);
    }

    private static final List<String> phonePermissions = createPhonePermissions();

    private static List<String> createPhonePermissions()
    {
        final List<String> list = new ArrayList<String>();

        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.READ_PHONE_STATE);

        return list.isEmpty() ? Collections.<String>emptyList() : Collections.unmodifiableList(list);
    }

    /**
     * Minimum time the splash stays visible, measured from startTime.
     */
    private int  splashDelayMs = 1500;

    boolean templateReady, permissionsReady;
    Boolean navigated = false;

    /**
     * Must be set before scheduleLaunch passes its checks, because the subtraction there unboxes
     * it.
     */
    Long startTime = null;

    SplashState adManager;

    private PermissionHelper permissionHelper;

    private Button startButton;

    /**
     * These three actions are handed to PermissionHelper as the granted, denied and go-to-settings
     * outcomes.
     */
    private final Runnable permissionGrantedAction = new SplashInitRunnable(this);

    private final Runnable permissionDeniedAction = new SplashKillRunnable(this);
    private final Runnable goToSettingsAction = new SplashProceedRunnable(this);

    private Runnable launchAction = new SplashRouteRunnable(this);

    /**
     * Navigates at most once, because navigated flips before anything is scheduled. Nothing
     * happens until the templates and the camera info are both ready and adManager is complete,
     * so every completion path can call this safely.
     */
    final void scheduleLaunch()
    {
        if (!navigated && templateReady && permissionsReady && adManager.isComplete())
        {
            navigated = true;

            // only schedule once

            final long endTime = System.nanoTime();

            // Nanoseconds are converted to milliseconds. For example, 400,000,000 ns elapsed gives
            // 400 ms, leaving a delay of 1100 ms; 2000 ms elapsed gives -500, so the launch is
            // posted at once.
            final long endSubTime = (endTime - startTime) / 1000000;

            // Wait for what is left of the splash delay since startTime.
            final long adjustedDelay = splashDelayMs - endSubTime;

            if (adjustedDelay > 0)
            {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, such as the main thread.
                new Handler().postDelayed(launchAction, adjustedDelay);
            }
            else
            {
                new Handler().post(launchAction);
            }
        }
    }

    private void initTemplates()
    {
        Globals.logMessage("start to initialize Makeup Template Database");

        FutureUtils.addCallback(TemplateManagers.getInstance().initDatabase(), new SplashTemplateCallback(this), CallingThread.MAIN);
    }

    final void initialize()
    {
        // Initialize Makeup Template Database
        initTemplates();

        // No camera task runs when the info is stored or camera permission is missing. In that
        // case permissionsReady is set and a launch is attempted, which does nothing until the
        // templates are ready too.
        if (!SharedPrefs.hasCameraInfo() && hasCameraPermission())
        {
            // The task runs on the shared AsyncTask thread pool instead of the serial default
            // executor.
            new SplashCameraInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            permissionsReady = true;

            scheduleLaunch();
        }
    }

    final void requestPermissions()
    {
        if (PermissionHelper.hasPermissions(this, storagePermissions))
        {
            // All are granted, no need to prompt
            permissionGrantedAction.run();
        }
        else if (SharedPrefs.getLaunchCount() == 1)
        {
            permissionHelper.requestPermissions(
                    storagePermissions,
                    phonePermissions,
                    permissionGrantedAction,
                    permissionDeniedAction
            );
        }
        else if (!permissionHelper.promptAppSettings( // Offers the app settings; when not shown, the permissions are requested again
                storagePermissions,
                getString(R.string.permission_storage_fail),
                getString(R.string.button_go_to_app_setting),
                getString(R.string.button_go_to_leave),
                goToSettingsAction,
                permissionDeniedAction))
        {
            permissionHelper.requestPermissions(
                    storagePermissions,
                    phonePermissions,
                    permissionGrantedAction,
                    permissionDeniedAction
            );
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        Log.info("SplashActivity",
                "[onCreate] savedInstanceState: " + (savedInstanceState == null ? "null" : savedInstanceState.toString()));

        super.onCreate(savedInstanceState);
        Log.debug("SplashActivity", "onCreate");

        setContentView(R.layout.activity_splash);
        startButton = (Button) findViewById(R.id.splash_start_button);

        permissionHelper = new PermissionHelper();
        permissionHelper.setActivity(this);

        // Push services are started with the application context, not the activity, on every
        // creation.
        PushManager.getInstance().initialize(getApplicationContext());
        com.renvivel.ycl.baidupush.BaiduUtil.startWork(getApplicationContext());

        requestPermissions();

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaches the activity from the helper, so the helper keeps no reference to a destroyed
        // activity.
        permissionHelper.setActivity((Activity)null);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // Request code 1 enables the start button whatever the result code is.
            case 1:
            {
                setStartEnabled(true);
                break;
            }
            default:
            {
                break;
            }
        }

        if (permissionHelper != null) {
            // Every result, including code 1, is also forwarded to the helper after the switch.
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults)
    {
        if (permissionHelper == null || !permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)) { // Not handled by the permission helper
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void setStartEnabled(final boolean enabled) { startButton.setEnabled(enabled); }

    private boolean hasCameraPermission()
    {
        return PermissionHelper.hasPermissions(this, Collections.singletonList(Manifest.permission.CAMERA));
    }
}
