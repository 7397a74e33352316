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
        // Opens CameraActivity as broadcaster with a fixed streaming URI as intent data. No live
        // info extras are set.
        launcher.getIntent().setData(Uri.parse("rtmps://stream.example/live?token=YOUR_TOKEN/android_test"))
                .putExtra("CAMERA_MODE", CameraActivity.Mode.BROADCASTER.ordinal());
        launcher.start();
    }
}
