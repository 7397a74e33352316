/*
 * Single shared download queue. enqueue passes a task and its priority to one NetworkTaskExecutor
 * and returns the task's own future. Static helpers report connectivity, give the download folder
 * under the app cache and check the server environment.
 */
package com.renvivel.ycl.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.network.downloader.task.Task;

import java.io.File;

/**
 * The download queue: tasks (file and template downloads) run on a small pool, highest priority
 * first.
 */
public final class NetworkManager
{
    public static final NetworkManager INSTANCE = new NetworkManager();

    public static final RuntimeException VERSION_NOT_SUPPORTED = new UnsupportedOperationException("Template version not supported");

    public enum TaskPriority
    {
        HIGHEST_TASK_PRIORITY,
        LOWEST_TASK_PRIORITY
    }

    public enum Status
    {
        READY,
        RUNNING
    }

    public enum ResponseStatus
    {
        OK,
        ERROR
    }

    public static class NoConnectionException extends Exception
    {
        public NoConnectionException()
        {
            super("No network connection");
        }
    }

    private final NetworkTaskExecutor taskExecutor = new NetworkTaskExecutor(this);

    private NetworkManager()
    {
    }

    public <Result> ListenableFuture<Result> enqueue(Task<Result> task, TaskPriority priority)
    {
        // Per TaskExecutorBase.add, HIGHEST_TASK_PRIORITY puts the task at the head of the queue
        // and the lowest at its tail; an idle executor starts at once.
        taskExecutor.add(task, priority);
        return task.getFuture();
    }

    public static boolean isNetworkAvailable()
    {
        ConnectivityManager manager = (ConnectivityManager) Globals.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDownloadDirectory()
    {
        return Globals.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "download";
    }

    public static boolean isTestServer()
    {
        // Comparing from the literal gives false, not an exception, for a null environment.
        return "DEMO".equals(Globals.getEnvironment());
    }
}
