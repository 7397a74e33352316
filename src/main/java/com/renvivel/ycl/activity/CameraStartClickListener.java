package com.renvivel.ycl.activity;

import android.net.Uri;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher;

class CameraStartClickListener implements View.OnClickListener {
    final LiveTestActivity activity;

    CameraStartClickListener(LiveTestActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher launcher = ActivityLauncher.from(activity).setTarget(CameraActivity.class);
        // Opens CameraActivity with a fixed streaming URI as intent data. No live info or camera
        // mode extras are set.
        launcher.getIntent().setData(Uri.parse("rtmps://stream.example/live?token=YOUR_TOKEN/android_test"));
        launcher.start();
    }
}
