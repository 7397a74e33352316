/*
 * Runs both measurements at once from onCreate: the face-detection task and the rendering
 * benchmark, each given this activity so results can land in the score fields. showScores fills in
 * whichever scores are known and acts only when both are present.
 */
package com.renvivel.ycl.activity;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.camera.LiveMakeupBenchmark;
import com.renvivel.ycl.utility.SharedPrefs;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Measures the GPU (live makeup frame rate) and the CPU (face detections per second) once, stores
 * both scores and returns RESULT_OK; back cancels with RESULT_CANCELED.
 */
public class GpuBenchmarkActivity extends BaseActivity {
    /**
     * Set by back press and checked in showScores, so a run the user backed out of stores no
     * scores.
     */
    final AtomicBoolean cancelled = new AtomicBoolean(false);
    LiveMakeupBenchmark benchmark;
    /**
     * -1 marks "not measured yet"; any score of 0 or more counts as present.
     */
    float gpuScore = -1f;
    float faceDetectionScore = -1f;
    private TextView gpuScoreText;
    private TextView cpuScoreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpu_benchmark);
        gpuScoreText = (TextView) findViewById(R.id.gpuBenchmarkTextView);
        cpuScoreText = (TextView) findViewById(R.id.cpuBenchmarkTextView);
        // Defaults the result to cancelled, so leaving before both scores arrive reports
        // RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        benchmark = new LiveMakeupBenchmark((GLSurfaceView) findViewById(R.id.benchmarkSurfaceView), new BenchmarkFrameListener(this));
        new FaceDetectionBenchmarkTask(this).execute();
        benchmark.startBenchmark();
    }

    @Override
    public void onBackPressed() {
        cancelled.set(true);
        super.onBackPressed();
    }

    /**
     * Once both scores are in they are stored, and the rendering stops a second later.
     */
    final void showScores() {
        if (gpuScore >= 0) {
            gpuScoreText.setText("GPU Benchmark : " + gpuScore);
        }
        if (faceDetectionScore >= 0) {
            cpuScoreText.setText("CPU Benchmark : " + faceDetectionScore);
        }
        // For example, gpuScore 58.5 with faceDetectionScore still -1 only updates the GPU text;
        // nothing is saved until the second score is known.
        if (gpuScore >= 0 && faceDetectionScore >= 0 && !cancelled.get()) {
            SharedPrefs.setGpuBenchmarkScore(gpuScore);
            SharedPrefs.setCpuBenchmarkScore(faceDetectionScore);
            setResult(Activity.RESULT_OK);
            new DoTestingThread(this).start();
            finish();
        }
    }
}
