package com.renvivel.ycl.activity;

import com.renvivel.ycl.camera.ScoreListener;

class BenchmarkFrameListener implements ScoreListener {
  final GpuBenchmarkActivity activity;

  BenchmarkFrameListener(GpuBenchmarkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScore(float score) {
    // Scores are applied on the UI thread, but any score after a cancel or stop finishes the
    // activity.
    if (!activity.cancelled.get() && activity.benchmark.isRunning())
      activity.runOnUiThread(new SetBenchmarkScoreTask(this, score));
    else
      activity.finish();
  }
}
