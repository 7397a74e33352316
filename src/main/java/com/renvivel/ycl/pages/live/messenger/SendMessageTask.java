/*
 * Sends one outgoing message on the shared single-thread pool and completes the future from
 * sendMessage. The worker blocks on the request and then on SendMessageThenTask, which logs the
 * message. Success completes the future on the UI thread, and failure fails it from the worker.
 * With message logging on, the message is also shown in the debug view.
 */
package com.renvivel.ycl.pages.live.messenger;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.Message;
import com.renvivel.ycl.bc.model.network.NetworkMessage;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import app.events.message.EventMessage;
import app.events.message.MessageTypes;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class SendMessageTask extends AsyncTask {
    final LivePollingMessenger mOwner;
    final EventMessage mMessage;
    final SettableFuture mFuture;

    SendMessageTask(LivePollingMessenger owner, EventMessage message, SettableFuture future) {
        mOwner = owner;
        mMessage = message;
        mFuture = future;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return sendInBackground(params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        onMessageSent(((Message) result));
    }

    protected Message sendInBackground(final Object... params) {
        try {
            // get blocks the pool's only thread, so sends, like the join, run strictly one at a
            // time.
            return (Message) NetworkMessage
                    .sendMsg(AccountManager.getAccountToken(), mOwner.mRoomId, MessageTypes.getType(mMessage.getClass()), mMessage)
                    .then(new SendMessageThenTask(this))
                    .get();
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("LivePollingMessenger", "", e);
            // The future fails here on the worker thread, before onMessageSent runs.
            mFuture.setException(e);
            return null;
        }
    }

    /**
     * On null the future is not set here; a failed send has already failed it.
     */
    protected void onMessageSent(final Message message) {
        super.onPostExecute(message);
        if (message != null) {
            mFuture.set(message);
        }
        // mActivityRef is dereferenced without a check, so with this flag on, setActivity must
        // have been called and the activity must still exist.
        if (DebugLog.dumpMessageLogToFile) {
            mOwner.mActivityRef.get().runOnUiThread(new ShowLogRunnable(this));
        }
    }
}
