/*
 * Runnable that DoTestingThread posts to stop the benchmark on the UI thread.
 */
package com.renvivel.ycl.activity;

class StopBenchmarkTask implements Runnable {
  final DoTestingThread thread;

  StopBenchmarkTask(DoTestingThread thread) {
    this.thread = thread;
  }

  public void run() {
    this.thread.activity.benchmark.stop();
  }
}
