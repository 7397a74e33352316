/*
 * Runs LiveMakeupBenchmark's GPU measurement as an AsyncTask. The surface view is visible only
 * while the measurement runs, and the result reaches the listener from the worker thread.
 */
package com.renvivel.ycl.camera;

import android.os.AsyncTask;
import android.view.View;

class BenchmarkTask extends AsyncTask<Void, Void, Void> {
    final LiveMakeupBenchmark benchmark;

    BenchmarkTask(LiveMakeupBenchmark benchmark) {
        this.benchmark = benchmark;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runBenchmark(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onBenchmarkDone(aVoid);
    }

    /**
     * Runs on the UI thread: the surface is shown and running is set before the measurement
     * starts; LiveMakeupBenchmark.stop clears it.
     */
    @Override
    protected void onPreExecute() {
        benchmark.surfaceView.setVisibility(View.VISIBLE);
        benchmark.running = true;
    }

    protected Void runBenchmark(Void... params) {
        final float averageFps = benchmark.measureGpuPerformance();
        // This is called from doInBackground, so the callback runs off the UI thread and before
        // onPostExecute hides the surface. A null listener just skips reporting.
        if (benchmark.listener != null) benchmark.listener.onResult(averageFps);
        return null;
    }

    protected void onBenchmarkDone(Void aVoid) {
        benchmark.surfaceView.setVisibility(View.GONE);
    }
}
