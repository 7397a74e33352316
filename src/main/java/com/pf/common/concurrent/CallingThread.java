/*
 * Executors that choose where a task runs: MAIN passes it to PfCommon.runOnMainThread, and ANY
 * runs it at once on the calling thread.
 */
package com.pf.common.concurrent;

import com.pf.common.PfCommon;

import java.util.concurrent.Executor;

public enum CallingThread implements Executor {
    MAIN {
        @Override
        public void execute(Runnable task) {
            PfCommon.runOnMainThread(task);
        }
    },
    ANY {
        @Override
        public void execute(Runnable task) {
            task.run();
        }
    }
}
