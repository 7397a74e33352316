/*
 * Runs a room messenger that talks to the server by polling. Building it starts a join; outgoing
 * messages wait in a queue until the join's follow-up step flushes them, and each send then runs
 * on one shared worker thread. Incoming messages come from numbered files per priority stream (LO,
 * ME, HI), downloaded from the join's URL, parsed on a larger pool and reordered by offset in a
 * sorted map per stream before dispatchBatch. A download that fails is retried after 500 ms
 * through a Handler while polling is on, and clear stops polling and drops buffered packs.
 */
package com.renvivel.ycl.pages.live.messenger;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Message;
import com.renvivel.ycl.bc.model.network.NetworkMessage;
import com.renvivel.ycl.network.NetworkManager;
import com.renvivel.ycl.network.downloader.task.FileDownloadTask;
import com.pf.common.guava.FutureUtils;
import com.pf.common.utility.Log;

import app.events.EventBus;
import app.events.message.EventMessage;
import app.events.message.MessagePack;
import app.events.message.MessageTypes;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LivePollingMessenger extends EventBus {

    /**
     * Used in the join request, in each send and in the download URL path.
     */
    final long mRoomId;
    /**
     * The last offset requested per stream; the join response replaces it, and
     * FetchMessageCallback advances it.
     */
    volatile Message.MsgOffset mJoinOffset;
    volatile Message.MsgOffset mFirstMsgOffset;
    WeakReference<Activity> mActivityRef;
    String mDownloadUrl;
    /**
     * False until flushQueue drains the queue; it is written only under the mPendingQueue lock.
     */
    private volatile boolean mReady;
    /**
     * Set by JoinRoomCallback and cleared by resetPolling; failed downloads are retried only while
     * it is true.
     */
    volatile boolean mPolling;
    /**
     * The offset most recently passed over on each stream because of a gap; it stays -1 until a
     * skip happens. FetchMessageCallback compares failed offsets with it.
     */
    volatile long mLoResume = -1l;
    volatile long mMeResume = -1l;
    volatile long mHiResume = -1l;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the constructor must
     * run on a thread that has one; the delayed polls run there.
     */
    private final Handler mHandler = new Handler();
    private final Queue<EventMessage> mPendingQueue = new ArrayDeque<>();

    /**
     * Packs that arrived ahead of the expected offset, keyed by offset. onMessageReceived also
     * locks each map for its check, put and drain sequence.
     */
    private final SortedMap<Long, MessagePack> mLoMessages = Collections.synchronizedSortedMap(new TreeMap<Long, MessagePack>());
    private final SortedMap<Long, MessagePack> mMeMessages = Collections.synchronizedSortedMap(new TreeMap<Long, MessagePack>());
    private final SortedMap<Long, MessagePack> mHiMessages = Collections.synchronizedSortedMap(new TreeMap<Long, MessagePack>());

    /**
     * Set by setActivity; used by ShowLogRunnable and ScrollDownRunnable.
     */
    TextView mDebugText;
    ScrollView mDebugScroll;

    /**
     * Log lines waiting to be written; log flushes them to a file, and so does the dump started by
     * clear.
     */
    String mLog = "";
    /**
     * Static, so each new instance replaces the file name for all of them.
     */
    static String sLogFileName;

    /**
     * The join runs on the pool, so the constructor returns before any response.
     */
    public LivePollingMessenger(long roomId) {
        mRoomId = roomId;
        requestJoin();
        synchronized (sDateFormat) {
            sLogFileName = "LivePollingMessenger_" + sDateFormat.format(new Date()) + ".txt";
        }
    }

    public void sendOrQueue(EventMessage message) {
        MessageTypes.validateType(message.getClass());
        // The unlocked check skips the lock once ready. The check again under the lock, which
        // flushQueue also holds while it drains and sets mReady, means no message is left in the
        // queue after the flush.
        if (!mReady) {
            synchronized (mPendingQueue) {
                if (!mReady) {
                    mPendingQueue.add(message);
                    return;
                }
            }
        }
        sendMessage(message);
    }

    public void setActivity(WeakReference<Activity> activity) {
        this.mActivityRef = activity;
        // The reference must hold a live Activity when this is called.
        mDebugText = (TextView) activity.get().findViewById(R.id.layout_debug_text);
        mDebugScroll = (ScrollView) activity.get().findViewById(R.id.layout_debug_scrollview);
    }

    /**
     * Messages go out in queue order; sendMessage only submits a task, and the single-thread pool
     * runs the tasks in the order they were submitted.
     */
    final void flushQueue() {
        synchronized (mPendingQueue) {
            for (; ; ) {
                final EventMessage message = mPendingQueue.poll();
                if (message != null) {
                    sendMessage(message);
                    continue;
                }
                break;
            }
            mReady = true;
        }
    }

    private void requestJoin() {
        FutureUtils.addCallback(joinRoom(mRoomId), new JoinRoomCallback(this));
    }

    /**
     * The returned future completes when SendMessageTask finishes; the shown callers ignore it.
     */
    private ListenableFuture<Message> sendMessage(final EventMessage message) {
        final SettableFuture<Message> ret = SettableFuture.create();
        new SendMessageTask(this, message, ret).executeOnExecutor(sSinglePool);
        return ret;
    }

    /**
     * Joins and sends share one thread, so the join must release that thread before any send can
     * run.
     */
    private ListenableFuture<Message.JoinRoomResponse> joinRoom(final long roomId) {
        final SettableFuture<Message.JoinRoomResponse> ret = SettableFuture.create();
        // Joins run on the shared single-thread pool.
        new JoinRoomTask(this, roomId, ret).executeOnExecutor(sSinglePool);
        return ret;
    }

    void fetchMessage(final NetworkMessage.Priority priority, final long msgOffset) {
        // For example, offset 12 on a stream with value v goes to <download
        // dir>/LivePollingMessenger/v/12 and is fetched from <mDownloadUrl>/<roomId>/v/12.
        // mDownloadUrl must already be set by JoinRoomCallback.
        final String downloadFileName = NetworkManager.getDownloadDirectory() + File.separator + "LivePollingMessenger" + File.separator + priority.getValue() + File.separator + msgOffset;
        final File tmpFile = new File(downloadFileName);
        new File(tmpFile.getParent()).mkdirs();
        try {
            // If the file cannot be created, the error is only logged and the download is still
            // queued.
            tmpFile.createNewFile();
        } catch (IOException e) {
            Log.error("LivePollingMessenger", "", e);
        }
        log("fetchMessage start! " + priority.getValue() + " " + msgOffset);
        FutureUtils.addCallback(
                NetworkManager.INSTANCE.enqueue(new FileDownloadTask(URI.create(mDownloadUrl + File.separator + mRoomId + File.separator + priority.getValue() + File.separator + msgOffset), tmpFile),
                        priority == NetworkMessage.Priority.HI ? NetworkManager.TaskPriority.HIGHEST_TASK_PRIORITY : NetworkManager.TaskPriority.LOWEST_TASK_PRIORITY),
                new FetchMessageCallback(this, priority, msgOffset, tmpFile));
    }

    void processDownloadedMessage(final NetworkMessage.Priority priority, final long msgOffset, final File tmpFile) {
        // Parsing runs on the 20-thread pool, so downloads of different offsets can finish parsing
        // in any order.
        new JsonMessageLoader(this, tmpFile, priority, msgOffset).executeOnExecutor(sFetchPool);
    }

    /**
     * A null pack is ignored and does not advance the stream. A pack above the expected offset
     * raises that stream's skip counter. Past the threshold (LO above 0, ME above 1, HI above 3)
     * the missing offset goes into the resume field and is passed over; once no pack waits, the
     * counter starts again from 0. Example: LO expects 5 and 6 arrives; the count becomes 1,
     * mLoResume is 5, LO now expects 6, and 6 is dispatched.
     */
    void onMessageReceived(final NetworkMessage.Priority priority, final long msgOffset, final MessagePack message) {
        if (message == null) {
            return;
        }
        switch (priority) {
            case LO:
                synchronized (mLoMessages) {
                    // A pack above the expected offset means a gap. LO passes over the missing
                    // offset as soon as the first such pack arrives.
                    if (msgOffset > mFirstMsgOffset.lo) {
                        ++mLoSkipCount;
                        if (mLoSkipCount > 0) {
                            mLoResume = mFirstMsgOffset.lo;
                            ++mFirstMsgOffset.lo;
                        }
                    }
                    // A pack below the expected offset, such as a late one whose offset was
                    // skipped, is dispatched at once without ordering. The break leaves the switch
                    // without resetting the skip count.
                    if (msgOffset < mFirstMsgOffset.lo) {
                        dispatchBatch(message);
                        break;
                    }
                    // A duplicate offset replaces the pack already buffered.
                    mLoMessages.put(msgOffset, message);

                    log("onMessageReceived: put LO " + msgOffset + " mFirstMsgOffset.lo: " + mFirstMsgOffset.lo);
                    // Drains consecutive offsets. For example, with 3 expected and 4 and 5
                    // buffered, the arrival of 3 dispatches 3, 4 and 5, and 6 becomes the expected
                    // offset.
                    while (mLoMessages.containsKey(mFirstMsgOffset.lo)) {
                        final MessagePack messagePack = mLoMessages.remove(mFirstMsgOffset.lo);
                        log("onMessageReceived: publish LO " + mFirstMsgOffset.lo);
                        dispatchBatch(messagePack);
                        ++mFirstMsgOffset.lo;
                    }
                    if (mLoMessages.isEmpty()) {
                        mLoSkipCount = 0;
                    }
                }
                break;
            case ME:
                synchronized (mMeMessages) {
                    // Same steps as LO, but ME skips a gap only on the second pack above the
                    // expected offset.
                    if (msgOffset > mFirstMsgOffset.me) {
                        ++mMeSkipCount;
                        if (mMeSkipCount > 1) {
                            mMeResume = mFirstMsgOffset.me;
                            ++mFirstMsgOffset.me;
                        }
                    }
                    if (msgOffset < mFirstMsgOffset.me) {
                        dispatchBatch(message);
                        break;
                    }
                    mMeMessages.put(msgOffset, message);

                    log("onMessageReceived: put ME " + msgOffset + " mFirstMsgOffset.me: " + mFirstMsgOffset.me);
                    while (mMeMessages.containsKey(mFirstMsgOffset.me)) {
                        final MessagePack messagePack = mMeMessages.remove(mFirstMsgOffset.me);
                        log("onMessageReceived: publish ME " + mFirstMsgOffset.me);
                        dispatchBatch(messagePack);
                        ++mFirstMsgOffset.me;
                    }
                    if (mMeMessages.isEmpty()) {
                        mMeSkipCount = 0;
                    }
                }
                break;
            case HI:
                synchronized (mHiMessages) {
                    // HI skips a gap only on the fourth pack above the expected offset. For
                    // example, with 3 expected, 4 and 5 are buffered with a count of 2; then 3
                    // arrives, 3, 4 and 5 are dispatched, the map empties and the count returns to
                    // 0.
                    if (msgOffset > mFirstMsgOffset.hi) {
                        ++mHiSkipCount;
                        if (mHiSkipCount > 3) {
                            mHiResume = mFirstMsgOffset.hi;
                            ++mFirstMsgOffset.hi;
                        }
                    }
                    if (msgOffset < mFirstMsgOffset.hi) {
                        dispatchBatch(message);
                        break;
                    }
                    mHiMessages.put(msgOffset, message);

                    log("onMessageReceived: put HI " + msgOffset + " mFirstMsgOffset.hi: " + mFirstMsgOffset.hi);
                    while (mHiMessages.containsKey(mFirstMsgOffset.hi)) {
                        final MessagePack messagePack = mHiMessages.remove(mFirstMsgOffset.hi);
                        log("onMessageReceived: publish HI " + mFirstMsgOffset.hi);
                        dispatchBatch(messagePack);
                        ++mFirstMsgOffset.hi;
                    }
                    if (mHiMessages.isEmpty()) {
                        mHiSkipCount = 0;
                    }
                }
                break;
        }
    }

    /**
     * The poll most recently scheduled per stream; each schedulePoll replaces it. They start as
     * placeholders that do nothing.
     */
    private Runnable mLoRunnable = new NoOpLoRunnable(this);
    private Runnable mMeRunnable = new NoOpMeRunnable(this);
    private Runnable mHiRunnable = new NoOpHiRunnable(this);

    /**
     * Synchronized with resetPolling on this object, so a poll is not recorded while a reset is
     * removing the recorded ones. LO posts a PollingStarter.
     */
    final synchronized void schedulePoll(NetworkMessage.Priority priority, long offset) {
        switch (priority) {
            case LO:
                mLoRunnable = new PollingStarter(this, offset);
                mHandler.postDelayed(mLoRunnable, 500);
                break;
            case ME:
                mMeRunnable = new PollMeTask(this, offset);
                mHandler.postDelayed(mMeRunnable, 500);
                break;
            case HI:
                mHiRunnable = new PollHiTask(this, offset);
                mHandler.postDelayed(mHiRunnable, 500);
                break;
        }
    }

    private synchronized void resetPolling() {
        // Cleared first, so failures that arrive later do not schedule more polls.
        mPolling = false;
        mHandler.removeCallbacks(mLoRunnable);
        mHandler.removeCallbacks(mMeRunnable);
        mHandler.removeCallbacks(mHiRunnable);
        // Removes every pending post on this handler, including polls replaced before the latest
        // one.
        mHandler.removeCallbacksAndMessages(null);
        // Only the buffered packs are dropped; the expected and join offsets keep their values.
        mLoMessages.clear();
        mMeMessages.clear();
        mHiMessages.clear();
    }

    synchronized void log(String msg) {
        if (DebugLog.dumpMessageLogToFile) {
            final Date now = new Date();
            // SimpleDateFormat is not thread-safe, so each use locks the shared instance.
            synchronized (sDateFormat) {
                mLog += "[" + sDateFormat.format(now) + "] " + msg + "\n";
                // Flush the buffer to file once it grows past 8 KB
                if (mLog.length() > 8192) {
                    // The buffer is kept when dumpLog returns an empty result, so the next call
                    // tries again with more text.
                    if (!TextUtils.isEmpty(DebugLog.dumpLog(true, true, mLog, sLogFileName))) {
                        mLog = "";
                    }
                }
            }
        }
    }

    @Override
    public void clear() {
        if (DebugLog.dumpMessageLogToFile) {
            // The dump receives the current buffer, and DumpLogcatCallback empties it later.
            new DumpLogcatTask(this).execute(null).done(new DumpLogcatCallback(this));
        }

        resetPolling();
        super.clear();
    }

    /**
     * Static, so all instances share them: 20 threads parse downloads, and one thread runs joins
     * and sends one at a time.
     */
    private static final Executor sFetchPool = Executors.newFixedThreadPool(20);
    private static final Executor sSinglePool = Executors.newFixedThreadPool(1);
    static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss.SSS", Locale.US);
    /**
     * Per stream, the packs that arrived above the expected offset while a gap was open. They are
     * reset once no pack waits, and in FetchMessageCallback.onFailure.
     */
    int mHiSkipCount;
    int mMeSkipCount;
    int mLoSkipCount;
}
