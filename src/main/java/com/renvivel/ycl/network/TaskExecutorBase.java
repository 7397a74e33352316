package com.renvivel.ycl.network;

import com.pf.common.utility.TaskCallback;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Queue of tasks drained by runNext; a finished or failed task calls runNext again through
 * listener, and an empty queue leaves status READY so the next add starts it.
 */
abstract class TaskExecutorBase<T>
{
    final LinkedList<T> queue = new LinkedList<T>();
    final Executor executor = Executors.newFixedThreadPool(4);
    final TaskCallback listener;
    NetworkManager.Status status = NetworkManager.Status.READY;

    TaskExecutorBase(NetworkManager manager)
    {
        listener = new RunNextOnFinishCallback(this);
    }

    /**
     * The highest priority goes to the head of the queue, others to its tail.
     */
    synchronized void add(T task, NetworkManager.TaskPriority priority)
    {
        if (priority == NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY)
        {
            queue.addFirst(task);
        }
        else
        {
            queue.addLast(task);
        }
        if (status == NetworkManager.Status.READY)
        {
            status = NetworkManager.Status.RUNNING;
            runNext();
        }
    }

    public abstract void runNext();
}
