/*
 * Applies a successful join: it stores the download URL and starting offsets on the owner, turns
 * polling on and starts two downloads per priority stream.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.Message;
import com.renvivel.ycl.bc.model.network.NetworkMessage;

class JoinRoomCallback implements FutureCallback {
    final LivePollingMessenger mOwner;

    JoinRoomCallback(LivePollingMessenger owner) {
        mOwner = owner;
    }

    @Override
    public void onSuccess(final Object result) {
        applyJoinResponse(((Message.JoinRoomResponse) result));
    }

    public void applyJoinResponse(final Message.JoinRoomResponse joinRoomResponse) {
        mOwner.mDownloadUrl = joinRoomResponse.downloadUrl;
        mOwner.mJoinOffset = joinRoomResponse.msgOffset;
        mOwner.mPolling = true;

        // A separate object holds the next offset to dispatch, so onMessageReceived can advance it
        // without moving the fetch counters in mJoinOffset.
        mOwner.mFirstMsgOffset = new Message.MsgOffset();
        mOwner.mFirstMsgOffset.lo = mOwner.mJoinOffset.lo;
        mOwner.mFirstMsgOffset.me = mOwner.mJoinOffset.me;
        mOwner.mFirstMsgOffset.hi = mOwner.mJoinOffset.hi;

        // Two rounds fetch offsets n and n+1 on each stream. The decrements below leave
        // mJoinOffset at n+1, the last offset requested, which is ready for the pre-increment in
        // FetchMessageCallback.
        for (int i = 0; i < 2; i++) {
            mOwner.fetchMessage(NetworkMessage.Priority.HI, mOwner.mJoinOffset.hi++);
            mOwner.fetchMessage(NetworkMessage.Priority.ME, mOwner.mJoinOffset.me++);
            mOwner.fetchMessage(NetworkMessage.Priority.LO, mOwner.mJoinOffset.lo++);
        }
        --mOwner.mJoinOffset.hi;
        --mOwner.mJoinOffset.me;
        --mOwner.mJoinOffset.lo;
    }

    @Override
    public void onFailure(final Throwable t) {
    }
}
