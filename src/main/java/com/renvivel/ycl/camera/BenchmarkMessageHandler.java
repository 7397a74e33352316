/*
 * Shows benchmark figures in six debug TextViews. Each message's what code picks a view (1 FPS, 2
 * preview size, 3 estimated FPS, 4 video bit rate, 5 CPU benchmark, 6 GPU benchmark), and its obj
 * is appended to that view's fixed label.
 */
package com.renvivel.ycl.camera;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.renvivel.appnav.R;

class BenchmarkMessageHandler implements Handler.Callback {
    final CameraController controller;
    private final TextView fpsView;
    private final TextView previewSizeView;
    private final TextView estimatedFpsView;
    private final TextView videoBitRateView;
    private final TextView cpuBenchmarkView;
    private final TextView gpuBenchmarkView;

    BenchmarkMessageHandler(CameraController controller) {
        this.controller = controller;
        // The views are looked up once, here in the constructor, and are reused for every message.
        this.fpsView = (TextView) controller.findChildView(R.id.cameraFpsTextView);
        this.previewSizeView = (TextView) controller.findChildView(R.id.previewSizeTextView);
        this.estimatedFpsView = (TextView) controller.findChildView(R.id.estimatedFpsTextView);
        this.videoBitRateView = (TextView) controller.findChildView(R.id.videoBitRateTextView);
        this.cpuBenchmarkView = (TextView) controller.findChildView(R.id.cpuBenchmarkTextView);
        this.gpuBenchmarkView = (TextView) controller.findChildView(R.id.gpuBenchmarkTextView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // String concatenation turns a null obj into the text "null".
                fpsView.setText("FPS : " + msg.obj);
                return true;
            case 2:
                previewSizeView.setText(
                        "Preview Size : " + msg.obj);
                return true;
            case 3:
                estimatedFpsView.setText(
                        "Estimated FPS : " + msg.obj);
                return true;
            case 4:
                videoBitRateView.setText(
                        "Video Bit Rate : " + msg.obj);
                return true;
            case 5:
                cpuBenchmarkView.setText(
                        "CPU Benchmark : " + msg.obj);
                return true;
            case 6:
                gpuBenchmarkView.setText(
                        "GPU Benchmark : " + msg.obj);
                return true;
            // Returning false for any other code lets the Handler's own handleMessage deal with
            // it.
            default:
                return false;
        }
    }
}
