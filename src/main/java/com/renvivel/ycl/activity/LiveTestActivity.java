/*
 * Test screen that offers buttons for the live camera, replay and audience test flows. Starting
 * the flow needs two flags, cameraReady and databaseReady, both to be true. initialize starts the
 * template database load and either runs a camera-info task or marks the camera ready right away.
 * tryStart posts startRunnable only once both flags hold. The open-camera button stays disabled
 * until a GPU benchmark result is stored or the benchmark activity returns.
 */
package com.renvivel.ycl.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.utility.PermissionHelper;
import com.renvivel.ycl.template.TemplateManagers;
import com.renvivel.ycl.utility.SharedPrefs;
import com.pf.common.concurrent.CallingThread;
import com.pf.common.guava.FutureUtils;

import java.util.Collections;

public class LiveTestActivity extends BaseActivity {

    private Button openCameraButton;
    final private Handler handler = new Handler();
    /**
     * Built once and reused for every post made by tryStart.
     */
    private final Runnable startRunnable = new LiveTestRefreshRunnable(LiveTestActivity.this);
    boolean cameraReady;
    boolean databaseReady;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_test) ;

        openCameraButton = (Button)findViewById(R.id.openCamera);
        setOpenCameraEnabled(SharedPrefs.hasGpuBenchmarkResult());
        openCameraButton.setOnClickListener(new CameraStartClickListener(this));

        findViewById(R.id.playflv).setOnClickListener(new BigBuckBunnyReplayListener(this));
        findViewById(R.id.playbjtest).setOnClickListener(new AudienceTestListener(this));
        findViewById(R.id.replay).setOnClickListener(new ReplayTestListener(this));

        // Cleared before initialize, so only initialize or the camera-info task can mark the
        // camera ready.
        cameraReady = false;

        initialize();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case 1:
            {
                // Request code 1 is the one launchBenchmarkIfNeeded uses. The button is enabled
                // whatever the result code is.
                setOpenCameraEnabled(true);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    private void setOpenCameraEnabled(final boolean enabled) { openCameraButton.setEnabled(enabled); }

    private void initialize()
    {
        initTemplateDatabase();

        // The camera-info task runs only when no camera info is stored and camera permission is
        // granted. In every other case the camera counts as ready immediately.
        if (!SharedPrefs.hasCameraInfo() && hasCameraPermission())
        {
            new LiveTestCameraInfoTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else
        {
            cameraReady = true;
            tryStart();
        }
    }

    private void initTemplateDatabase()
    {
        Globals.logMessage("start to initialize Makeup Template Database");

        // The callback is delivered on the main thread, so it can touch the readiness flags and
        // call tryStart without extra synchronisation.
        FutureUtils.addCallback(TemplateManagers.getInstance().initDatabase(), new LiveTestTemplateCallback(this), CallingThread.MAIN);
    }


    /**
     * Returns true when it starts the benchmark activity, and false when a benchmark result
     * already exists.
     */
    final boolean launchBenchmarkIfNeeded()
    {
        if (!SharedPrefs.hasGpuBenchmarkResult())
        {
            ActivityLauncher.from(LiveTestActivity.this)
                    .setTarget(GpuBenchmarkActivity.class)
                    .startForResult(LiveTestActivity.this, 1);

            return true;
        }

        return false;
    }

    final void tryStart()
    {
        // These 2 tasks are ready
        if (databaseReady && cameraReady)
        {
            // Attach it to the handler to schedule it on
            // the message loop of the UI thread.
            handler.post(startRunnable);
        }
    }

    private boolean hasCameraPermission()
    {
        return PermissionHelper.hasPermissions(this, Collections.singletonList(Manifest.permission.CAMERA));
    }
}
