package com.renvivel.ycl.activity;

/**
 * Runs the given task once when the current thread dies from an uncaught exception.
 */
public class UnexpectedTerminationHelper {

  Runnable onTermination;

  /**
   * Installs on the thread that runs this constructor, not on any other thread.
   */
  public UnexpectedTerminationHelper(Runnable onTermination) {
    this.onTermination = onTermination;
    Thread thisThread = Thread.currentThread();
    Thread.UncaughtExceptionHandler currentHandler = thisThread.getUncaughtExceptionHandler();
    thisThread.setUncaughtExceptionHandler(new TerminationHandler(this, currentHandler));
  }

  /**
   * The handler stays installed, but the task will no longer run.
   */
  public void clear() {
    onTermination = null;
  }
}
