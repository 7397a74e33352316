/*
 * Wraps a Task as a CallbackTask. When NetworkManager reports a network, doInBackground runs the
 * task; otherwise it fails the task with a NoConnectionException. It returns null in every case,
 * since results travel through the task's future.
 */
package com.renvivel.ycl.network.downloader.task;

import com.renvivel.ycl.network.NetworkManager;
import com.pf.common.utility.CallbackTask;

public class TaskRunner extends CallbackTask<Void, Void, Void> {
    private final Task task;

    public TaskRunner(Task task) {
        this.task = task;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (NetworkManager.isNetworkAvailable()) {
                task.execute();
            } else {
                // setError unwraps the cause, so the future fails with the NoConnectionException
                // itself; the null status only shapes the message.
                ResponseError error = new ResponseError(null, new NetworkManager.NoConnectionException());
                task.setError(error);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
