/*
 * Runnable posted to the UI thread that stores the GPU score on the activity and refreshes the
 * score display.
 */
package com.renvivel.ycl.activity;

class SetBenchmarkScoreTask implements Runnable {
  final BenchmarkFrameListener owner;
  final float score;

  SetBenchmarkScoreTask(BenchmarkFrameListener owner, float score) {
    this.owner = owner;
    this.score = score;
  }

  @Override
  public void run() {
    owner.activity.gpuScore = score;
    owner.activity.showScores();
  }
}
