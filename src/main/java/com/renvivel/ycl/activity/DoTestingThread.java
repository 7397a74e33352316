/*
 * Worker thread that lets the benchmark run for about one second and then stops it on the UI
 * thread.
 */
package com.renvivel.ycl.activity;

import com.pf.common.utility.Log;

final class DoTestingThread extends Thread {
  final GpuBenchmarkActivity activity;

  DoTestingThread(GpuBenchmarkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      Thread.sleep(1000L);
    } catch (InterruptedException e) {
      // An interrupted sleep is only logged, and the benchmark is still stopped right away.
      Log.error("GpuBenchmarkActivity", "DoTesting", e);
    }
    activity.runOnUiThread(new StopBenchmarkTask(this));
  }
}
