package com.renvivel.ycl.activity;

import com.pf.common.utility.Log;

/**
 * Uncaught-exception handler installed by UnexpectedTerminationHelper ahead of the thread's
 * earlier handler. It logs the crash, runs the helper's task, then passes the exception on.
 */
class TerminationHandler implements Thread.UncaughtExceptionHandler {
  final UnexpectedTerminationHelper helper;
  final Thread.UncaughtExceptionHandler previousHandler;


  TerminationHandler(UnexpectedTerminationHelper helper, Thread.UncaughtExceptionHandler previousHandler) {
    this.helper = helper;
    this.previousHandler = previousHandler;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    Log.error("UnexpectedTerminationHelper", "thread=" + thread, throwable);

    Runnable onTermination = helper.onTermination;
    // The task is cleared before it runs, so it runs at most once even if this handler is called
    // again.
    helper.clear();
    if (null != onTermination) {
      try {
        // Exceptions from the task are swallowed so that the earlier handler still runs. Errors
        // are not caught.
        onTermination.run();
      } catch (Exception e) {
        // do nothing
      }
    }

    if (null != previousHandler) {
      // Forwarding keeps the thread's earlier crash handling. When no handler was set before,
      // nothing more happens here.
      previousHandler.uncaughtException(thread, throwable);
    }
  }
}
