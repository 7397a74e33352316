package com.renvivel.ycl.camera;

/**
 * BenchmarkTask calls this from doInBackground, so it runs on a worker thread.
 */
public interface BenchmarkCallback {
    /** Called when performance is measured. */
    public void onResult(float averageFps);
}
