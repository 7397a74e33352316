/*
 * Joins the room on a background thread. It builds a user description from the signed-in account,
 * sends the join request and blocks until the response and its follow-up step are done. Back on
 * the UI thread it completes the future that LivePollingMessenger.joinRoom returned. The follow-up
 * step sends the owner's queued outgoing messages before the response is delivered.
 */
package com.renvivel.ycl.pages.live.messenger;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.bc.model.Message;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.UserInfoWrapper;
import com.renvivel.ycl.bc.model.network.NetworkMessage;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import app.events.message.MessageTypes;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

class JoinRoomTask extends AsyncTask {
    final LivePollingMessenger mOwner;
    final long mRoomId;
    final SettableFuture mFuture;

    JoinRoomTask(LivePollingMessenger owner, long roomId, SettableFuture future) {
        mOwner = owner;
        mRoomId = roomId;
        mFuture = future;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return joinRoomInBackground(params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        onJoined(((Message.JoinRoomResponse) result));
    }

    protected Message.JoinRoomResponse joinRoomInBackground(final Object... params) {
        try {
            final UserInfoWrapper troubleUserInfoWrapper = new UserInfoWrapper();
            final UserInfo userInfo = AccountManager.getUserInfo();
            // With no signed-in user, no request is sent and the result is null.
            if (userInfo == null) return null;

            troubleUserInfoWrapper.id = userInfo.id;
            troubleUserInfoWrapper.name = userInfo.displayName;
            troubleUserInfoWrapper.url = userInfo.avatarUrl.toString();
            // get blocks this thread until the request and the JoinRoomThenTask step finish. This
            // task runs on the single-thread pool, so the sends submitted during the flush start
            // only after it returns.
            final Message.JoinRoomResponse joinRoomResponse = (Message.JoinRoomResponse) NetworkMessage
                    .joinRoom(AccountManager.getAccountToken(), mRoomId, MessageTypes.GSON.toJson(troubleUserInfoWrapper))
                    .then(new JoinRoomThenTask(this))
                    .get();
            return joinRoomResponse;
        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Log.error("LivePollingMessenger", "", e);
            return null;
        }
    }

    protected void onJoined(final Message.JoinRoomResponse joinRoomResponse) {
        super.onPostExecute(joinRoomResponse);
        // The future is set only here, so a join that yields null never completes it and
        // JoinRoomCallback is not called.
        if (joinRoomResponse != null) {
            mFuture.set(joinRoomResponse);
        }
    }
}
