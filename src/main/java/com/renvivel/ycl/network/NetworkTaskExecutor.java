/*
 * Drains the queue inherited from TaskExecutorBase by starting every queued download task at once
 * on the inherited executor, or marks the manager READY when nothing is queued.
 */
package com.renvivel.ycl.network;

import com.pf.common.utility.Log;
import com.renvivel.ycl.network.downloader.task.Task;
import com.renvivel.ycl.network.downloader.task.TaskRunner;

final class NetworkTaskExecutor extends TaskExecutorBase<Task<?>>
{

    final NetworkManager manager;

    NetworkTaskExecutor(NetworkManager manager)
    {
        super(manager);
        this.manager = manager;
    }

    @Override
    public synchronized void runNext()
    {
        final String TAG = "TaskExecutor";

        // Only the tasks counted here are removed, so any added later wait for a later runNext.
        int size = queue.size();

        Log.debug(TAG, "[runNext] size: " + size);

        if (size <= 0)
        {
            status = NetworkManager.Status.READY;
        }
        else
        {
            for (int i = 0; i < size; ++i)
            {
                Task<?> task = queue.remove();
                Log.debug(TAG, "[runNext] task: " + task);
                TaskRunner taskRunner = new TaskRunner(task);
                // Each task gets its own runner reporting to the inherited listener, and none is
                // awaited here.
                taskRunner.executeOn(executor, listener);
            }
        }
    }
}
