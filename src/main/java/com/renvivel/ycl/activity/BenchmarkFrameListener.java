/*
 * Takes each benchmark result. A running benchmark that was not cancelled gets its score posted to
 * the UI thread; otherwise the activity finishes.
 */
package com.renvivel.ycl.activity;

import com.renvivel.ycl.camera.BenchmarkCallback;

class BenchmarkFrameListener implements BenchmarkCallback {
  final GpuBenchmarkActivity activity;

  BenchmarkFrameListener(GpuBenchmarkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(float score) {
    // The score is stored only when both checks pass, so a result that arrives after cancel or
    // after stop ends the activity instead.
    if (!activity.cancelled.get() && activity.benchmark.isRunning())
      activity.runOnUiThread(new SetBenchmarkScoreTask(this, score));
    else
      activity.finish();
  }
}
