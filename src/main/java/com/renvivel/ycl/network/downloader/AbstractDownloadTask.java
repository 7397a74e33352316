/*
 * Base for download jobs whose outcome is delivered through a public SettableFuture. The
 * constructor attaches the caller's callback, wrapped by ActivityCallbacks.guardCallback with the
 * given Liveness, and subclasses settle the future from execute(priority).
 */
package com.renvivel.ycl.network.downloader;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.network.NetworkManager;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.ActivityCallbacks;
import com.pf.common.utility.Liveness;

public abstract class AbstractDownloadTask<Result> {

    protected final Liveness context;
    public final SettableFuture<Result> future = SettableFuture.create();

    public AbstractDownloadTask(Liveness context, FutureCallback<Result> callback) {
        this.context = context;
        FutureUtils.addCallback(future, ActivityCallbacks.guardCallback(context, callback));
    }

    public abstract void execute(NetworkManager.TaskPriority priority);
}
