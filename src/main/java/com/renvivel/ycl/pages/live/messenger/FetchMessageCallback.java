/*
 * Handles the end of one download of a numbered message file on one priority stream. On success it
 * passes the file to the owner for parsing and at once requests the stream's next offset, so each
 * stream keeps a chain of downloads going. On failure it deletes the file and, while the owner is
 * polling, schedules a retry through the owner's handler.
 */
package com.renvivel.ycl.pages.live.messenger;

import com.google.common.util.concurrent.FutureCallback;
import com.renvivel.ycl.bc.model.network.NetworkMessage;
import com.pf.common.utility.IoUtils;

import java.io.File;

class FetchMessageCallback implements FutureCallback {
    final LivePollingMessenger mOwner;
    final NetworkMessage.Priority mPriority;
    /**
     * The offset this download requested; mFile is the local file it was written to.
     */
    final long mOffset;
    final File mFile;

    FetchMessageCallback(LivePollingMessenger owner, NetworkMessage.Priority priority, long offset, File file) {
        mOwner = owner;
        mPriority = priority;
        mOffset = offset;
        mFile = file;
    }

    @Override
    public void onSuccess(final Object result) {
        onFetched(((File) result));
    }

    public void onFetched(final File resultTbd) {
        mOwner.log("fetchMessage got: " + resultTbd.getAbsolutePath());
        mOwner.processDownloadedMessage(mPriority, mOffset, resultTbd);
        // The pre-increment of the shared join offset picks the next offset not yet requested.
        // After a join at hi 10, offsets 10 and 11 are in flight and mJoinOffset.hi is 11; the
        // first success requests 12 and the next one 13.
        switch (mPriority) {
            case LO:
                mOwner.fetchMessage(mPriority, ++mOwner.mJoinOffset.lo);
                break;
            case ME:
                mOwner.fetchMessage(mPriority, ++mOwner.mJoinOffset.me);
                break;
            case HI:
                mOwner.fetchMessage(mPriority, ++mOwner.mJoinOffset.hi);
                break;
        }
    }

    @Override
    public void onFailure(final Throwable t) {
        IoUtils.deleteRecursively(mFile);
        mOwner.log("Download failure: " + mPriority.getValue() + " " + mOffset + " " + t.getMessage());
        // Retries happen only while polling; after resetPolling a failure only removes its file.
        if (mOwner.mPolling) {
            switch (mPriority) {
                case LO:
                    // At or below the resume offset, this offset was already skipped by
                    // onMessageReceived, so polling moves on to the next join offset and the skip
                    // count starts again. Otherwise the same offset is retried: with mLoResume
                    // still -1, a failed offset 7 is fetched again at 7 after 500 ms.
                    if (mOffset <= mOwner.mLoResume) {
                        mOwner.schedulePoll(mPriority, ++mOwner.mJoinOffset.lo);
                        mOwner.mLoSkipCount = 0;
                    } else {
                        mOwner.schedulePoll(mPriority, mOffset);
                    }
                    break;
                case ME:
                    if (mOffset <= mOwner.mMeResume) {
                        mOwner.schedulePoll(mPriority, ++mOwner.mJoinOffset.me);
                        mOwner.mMeSkipCount = 0;
                    } else {
                        mOwner.schedulePoll(mPriority, mOffset);
                    }
                    break;
                case HI:
                    if (mOffset <= mOwner.mHiResume) {
                        mOwner.schedulePoll(mPriority, ++mOwner.mJoinOffset.hi);
                        mOwner.mHiSkipCount = 0;
                    } else {
                        mOwner.schedulePoll(mPriority, mOffset);
                    }
                    break;
            }
        }
    }
}
