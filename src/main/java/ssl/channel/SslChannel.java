/*
 * Wraps a ByteChannel with an SSLEngine so callers read and write plaintext while TLS records
 * travel over the channel. Each read and write first calls continueHandshake, which drives the
 * handshake state machine, runs delegated tasks on an executor, and makes the call return 0 while
 * the handshake is underway. Inbound bytes go from the channel into inPacketBuffer, seen through
 * the inboundPacket view. They are unwrapped into the caller's buffer, and any overflow goes to
 * inAppBuffer for pendingRead. Outbound data is wrapped one record at a time into outPacketBuffer
 * and flushed. The read side locks inPacketBuffer, the write side outPacketBuffer, the handshake
 * inAppBuffer.
 */
package ssl.channel;

import java.io.EOFException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.spi.AbstractSelector;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLEngineResult.Status;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;

public class SslChannel implements ByteChannel {

    /**
     * Receives trace strings from unwrap and doHandshake, and its body does nothing with them.
     */
    private static void log(String s) {
    }

    /**
     * Every buffer here, including the zero-capacity EMPTY_BUFFER, is a direct buffer.
     */
    static ByteBuffer allocateBuffer(int n) {
        return ByteBuffer.allocateDirect(n);
    }

    /**
     * Zero-capacity buffer passed to wrap and unwrap for handshake-only steps; identity checks
     * against it also skip the renegotiation test.
     */
    private static final ByteBuffer EMPTY_BUFFER = allocateBuffer(0);

    /**
     * Shared cached pool used when no executor is given; its threads are created by
     * SslThreadFactory.
     */
    private static final ExecutorService DEFAULT_EXECUTOR =
            Executors.newCachedThreadPool(new SslThreadFactory());

    private final ByteChannel channel;
    final SSLEngine engine;
    private final Executor executor;

    /**
     * Read-only view of inAppBuffer with decrypted bytes that did not fit the caller's buffer; it
     * is non-null only while such bytes remain.
     */
    private      ByteBuffer        pendingRead;
    /**
     * True while outPacketBuffer still holds wrapped bytes that have not yet been written to the
     * channel.
     */
    private      boolean           outputPending;
    private final BufferHolder     inAppBuffer     = new BufferHolder();
    /**
     * Flipped duplicate of inPacketBuffer covering received bytes not yet unwrapped; it shares
     * content with that buffer and is null when nothing is buffered.
     */
    private       ByteBuffer       inboundPacket;
    private final BufferHolder     inPacketBuffer  = new BufferHolder();
    private final BufferHolder     outPacketBuffer = new BufferHolder();
    private final AtomicBoolean    open            = new AtomicBoolean();
    /**
     * The handshake lock is the inAppBuffer holder, separate from the two packet-buffer locks that
     * reading and writing take.
     */
    private final Object           handshakeLock   = inAppBuffer;
    /**
     * Future of the running delegated task; DelegatedTaskRunner sets it back to null when the task
     * ends.
     */
    volatile      Future<?>        handshakeTask;
    /**
     * Set by close or when a read meets end of stream; after that, reads return -1 without
     * touching the engine.
     */
    private volatile boolean inputClosed;
    private volatile boolean outputClosed;


    public SslChannel(ByteChannel channel, SSLEngine sslEngine)
            throws ClosedChannelException, SSLException {
        this(channel, sslEngine, DEFAULT_EXECUTOR);
    }

    /**
     * A null executor falls back to the shared pool. Buffers are sized from the engine's initial
     * session, and beginHandshake runs at once, so the first read or write drives the handshake.
     */
    public SslChannel(ByteChannel channel, SSLEngine sslEngine, Executor handshakeExecutor)
            throws ClosedChannelException, SSLException {
        if (channel == null) {
            throw new NullPointerException("channel == null");
        }
        if (sslEngine == null) {
            throw new NullPointerException("sslEngine == null");
        }
        if (handshakeExecutor == null) {
            handshakeExecutor = DEFAULT_EXECUTOR;
        }
        if (!channel.isOpen()) {
            throw new ClosedChannelException();
        }
        open.set(true);
        if (sslEngine.isInboundDone() || sslEngine.isOutboundDone()) {
            throw new IllegalArgumentException(
                    "sslEngine.isInboundDone() || sslEngine.isOutboundDone()");
        }
        this.channel = channel;
        this.engine = sslEngine;
        this.executor = handshakeExecutor;
        inAppBuffer.buffer = allocateBuffer(engine.getSession().getApplicationBufferSize());
        inPacketBuffer.buffer = allocateBuffer(engine.getSession().getPacketBufferSize());
        outPacketBuffer.buffer = allocateBuffer(engine.getSession().getPacketBufferSize());
        engine.beginHandshake();
    }

    public final ByteChannel getChannel() {
        return channel;
    }

    /**
     * Returns true when no handshake is pending; while one is, each call advances it as far as the
     * channel allows.
     */
    public final boolean canProceed() throws IOException {
        return !continueHandshake();
    }

    /**
     * Called after a handshake completes, with the negotiated session; returning false closes the
     * channel and fails the call with SSLHandshakeException.
     */
    protected boolean verifySession(final SSLSession session) {
        return true;
    }

    @Override
    public int read(final ByteBuffer appInput) throws IOException {
        if (!isOpen()) {
            throw new ClosedChannelException();
        }
        int bytes = -1;
        // Returns 0 while the handshake is underway, -1 after end of stream, and otherwise the
        // number of decrypted bytes placed in appInput.
        if (!inputClosed) {
            try {
                bytes = continueHandshake() ? 0 : readAppData(appInput);
            } catch (final EOFException ex) {
                // End of stream from the channel, or a TLS close with no data, makes this read and
                // all later reads return -1.
                inputClosed = true;
            }
        }

        return bytes;
    }

    @Override
    public int write(final ByteBuffer appOutput) throws IOException {
        if (!isOpen()) {
            throw new ClosedChannelException();
        }
        int bytes = -1;
        // Same as read: 0 during the handshake, otherwise the plaintext bytes consumed, and -1
        // once an EOFException is seen while writing.
        if (!outputClosed) {
            try {
                bytes = continueHandshake() ? 0 : wrapApp(appOutput);
            } catch (final EOFException ex) {
                outputClosed = true;
            }
        }
        return bytes;
    }

    @Override
    public boolean isOpen() {
        return open.get();
    }

    @Override
    public void close() throws IOException {
        // compareAndSet lets only the first close call do the work; the finally block closes the
        // channel even if the TLS close fails.
        if (open.compareAndSet(true, false)) {
            try {
                closeInbound();
                closeOutbound();
            } finally {
                channel.close();
            }
        }
    }

    /**
     * Holds the read lock so the inbound side is not closed in the middle of an unwrap.
     */
    private void closeInbound() throws SSLException {
        synchronized (inPacketBuffer) {
            inputClosed = true;
            engine.closeInbound();
        }
    }

    /**
     * Marks output closed and, if wrapped bytes are still unsent, keeps flushing them until done
     * or until the channel closes, waiting between attempts.
     */
    private void closeOutbound() throws IOException {
        synchronized (outPacketBuffer) {
            outputClosed = true;
            engine.closeOutbound();
            if (outputPending && channel.isOpen()) {
                Callable waiter;
                SelectionKey key;
                // A selectable channel waits on a temporary selector for OP_WRITE; other channels
                // fall back to a short sleep.
                if (channel instanceof SelectableChannel) {
                    final SelectableChannel ch = (SelectableChannel) channel;
                    final AbstractSelector sel = ch.provider().openSelector();
                    key = ch.register(sel, SelectionKey.OP_WRITE);
                    waiter = new WritableWaiter(this, key, sel);
                } else {
                    key = null;
                    waiter = new SleepWaiter(this);
                }
                try {
                    while (channel.isOpen()) {
                        flushOutbound();
                        if (outputPending) {
                            try {
                                // Waiter failures other than IOException are wrapped, so this
                                // method only throws IOException.
                                waiter.call();
                            } catch (IOException ex) {
                                throw ex;
                            } catch (Throwable ex) {
                                throw new IOException(ex);
                            }
                        } else {
                            break;
                        }
                    }
                } finally {
                    // Cancelling the key and closing the temporary selector leaves the channel
                    // unregistered.
                    if (key != null) {
                        key.cancel();
                        key.selector().close();
                    }
                }
            }
        }
    }

    /**
     * Flushing pending output first lets an earlier write or handshake record move along. Leftover
     * plaintext from an earlier unwrap is served before any new record is decrypted.
     */
    private int readAppData(final ByteBuffer appInput)
            throws IOException {
        if (outputPending) {
            flushOutbound();
        }
        if (!appInput.hasRemaining()) {
            return 0;
        }
        synchronized (inPacketBuffer) {
            final int mark = appInput.position();
            if (pendingRead != null) {
                Checks.require(pendingRead.hasRemaining(),
                        "mReadPending != null but !mReadPending.hasRemaining()");
                // Example: pendingRead holds 100 bytes and appInput has room for 40; then 40 are
                // copied and 60 stay pending.
                copyBuffer(pendingRead, appInput);
                if (!pendingRead.hasRemaining()) {
                    // Once pendingRead is drained, inAppBuffer is cleared because unwrap needs it
                    // at position 0. Any room left in appInput is then filled from new data, and a
                    // failure there is ignored so the bytes already copied are still returned.
                    pendingRead = null;
                    ((Buffer) inAppBuffer.buffer).clear();
                    if (appInput.hasRemaining()) try {
                        unwrap(appInput);
                    } catch (final Throwable ignored) {
                    }
                }
            } else {
                final int bytes = unwrap(appInput);
                // A zero count returns early; otherwise the count is taken from appInput's
                // position change below.
                if (bytes <= 0) return bytes;
            }
            // Measured from appInput's position, so copied pending bytes and newly unwrapped bytes
            // are both counted.
            return appInput.position() - mark;
        }
    }

    /**
     * Reads more bytes into inPacketBuffer and extends inboundPacket over them. The view is
     * created on the first fill; later fills only raise its limit, because new bytes land right
     * after the old ones in shared content, e.g. limit 50 plus 30 read gives 80.
     */
    private int fillInboundPacket()
            throws IOException {
        int netBytes = readChannel(inPacketBuffer.buffer);
        if (netBytes > 0) {
            if (inboundPacket == null) {
                inboundPacket = duplicateFlipped(inPacketBuffer.buffer);
            } else {
                ((Buffer) inboundPacket).limit(inboundPacket.limit() + netBytes);
            }
        }
        return netBytes;
    }

    /**
     * Reads until dst is full or the channel returns 0. End of stream after some bytes returns
     * that count; end of stream with none throws EOFException, which read turns into -1.
     */
    private int readChannel(final ByteBuffer dst)
            throws IOException {
        int bytes = 0;
        while (dst.hasRemaining()) {
            final int n = channel.read(dst);
            if (n == 0) {
                break;
            }
            if (n < 0) {
                if (bytes > 0) {
                    break;
                }
                throw new EOFException();
            }
            bytes += n;
        }
        return bytes;
    }

    /**
     * Handshake unwrap with no caller buffer, so all plaintext goes to inAppBuffer; returns true
     * if decrypted data is now pending.
     */
    private boolean unwrapPendingInput()
            throws IOException {
        synchronized (inPacketBuffer) {
            unwrap(EMPTY_BUFFER);
            return pendingRead != null;
        }
    }

    private int unwrap(final ByteBuffer appInput)
            throws IOException {
        // Requires that no pending plaintext remains and that inAppBuffer is empty, so overflow
        // from this call starts at offset 0.
        Checks.require(pendingRead == null, "mReadPending != null");
        Checks.require(inAppBuffer.buffer.position() == 0,
                "mInputAppBuffer.b.position() != 0");
        SSLEngineResult result;
        int bytes = 0;
        fillInboundPacket();
        while (inboundPacket != null && inboundPacket.hasRemaining()) {
            // The engine fills appInput first and spills the rest into inAppBuffer; when appInput
            // is full, all output goes to inAppBuffer.
            if (appInput.hasRemaining()) {
                result = engine.unwrap(inboundPacket, new ByteBuffer[]{appInput, inAppBuffer.buffer});
            } else {
                result = engine.unwrap(inboundPacket, inAppBuffer.buffer);
            }
            // Outside handshake steps, an unwrap that reports an active handshake status is a
            // renegotiation and is refused.
            if (appInput != EMPTY_BUFFER && isRenegotiating(result)) {
                throw new UnsupportedOperationException(
                        "TLS renegotiation is unsupported. " + result);
            }
            final boolean eof = result.getStatus() == Status.CLOSED;
            log("unwrap:" + result);
            switch (result.getStatus()) {
                case BUFFER_OVERFLOW: {
                    //应该足够大,不应该发生
                    final int newSize = engine.getSession().getApplicationBufferSize();
                    // Growing makes sense only if the session now needs more room than inAppBuffer
                    // has.
                    Checks.require(inAppBuffer.buffer.capacity() < newSize,
                            "The app buffer size should be enough.");
                    inAppBuffer.grow(newSize);
                    break;
                }
                case BUFFER_UNDERFLOW: {
                    // With a partial record, compact moves the unread bytes to the front and a new
                    // view is taken; e.g. position 300 and limit 500 become 200 bytes at 0,
                    // leaving room for the rest.
                    if (inboundPacket.position() > 0) {
                        inPacketBuffer.buffer = inboundPacket.compact();
                        inboundPacket = duplicateFlipped(inPacketBuffer.buffer);
                    }
                    if (!inPacketBuffer.buffer.hasRemaining()) {//数据没读完,继续读
                        final int newSize = engine.getSession().getPacketBufferSize();
                        // A full buffer that cannot hold one whole record is enlarged to the
                        // session's packet size.
                        Checks.require(inPacketBuffer.buffer.capacity() < newSize,
                                "The packet buffer size should be enough.");
                        inPacketBuffer.grow(newSize);
                    }
                    final int n = fillInboundPacket();
                    // No new bytes arrived, so the call returns what has been decrypted so far.
                    if (n <= 0) {
                        //netBytes==0 Not enough inbound bytes available
                        return bytes;
                    }
                    break;
                }
                case CLOSED:
                case OK: {
                    // bytesProduced counts the bytes written into both appInput and inAppBuffer.
                    bytes += result.bytesProduced();
                    // A CLOSED status with nothing decrypted means end of stream.
                    if (eof && bytes <= 0) {
                        throw new EOFException();
                    }
                    // All buffered input was consumed, so inPacketBuffer is reset and the view is
                    // dropped.
                    if (!inboundPacket.hasRemaining()) {
                        ((Buffer) inPacketBuffer.buffer).clear();
                        inboundPacket = null;
                    }
                    // Bytes spilled into inAppBuffer become pendingRead and are handed out by
                    // later reads before any new unwrap.
                    if (inAppBuffer.buffer.position() > 0) {
                        pendingRead = readOnlyFlipped(inAppBuffer.buffer);
                        return bytes;
                    }
                    if (eof) {
                        return bytes;
                    }
                    // The handshake now needs to send or to run a task, so control goes back to
                    // doHandshake instead of unwrapping more.
                    switch (result.getHandshakeStatus()) {
                        case NEED_WRAP: {
                            return bytes;
                        }
                        case NEED_TASK: {
                            return bytes;
                        }
                        default:
                    }
                    break;
                }
            }
        }
        return bytes;
    }

    /**
     * Wraps appOutput one record at a time; before each record, the earlier output must be fully
     * flushed, and the loop stops if the channel takes no more. The count returned can be less
     * than appOutput's remaining bytes when the channel is slow.
     */
    private int wrapApp(final ByteBuffer appOutput)
            throws IOException {
        int bytes = 0;
        synchronized (outPacketBuffer) {
            while (true) {
                if (outputPending) {
                    flushOutbound();
                    if (outputPending) {
                        break;
                    }
                }
                if (!outputPending) {
                    if (appOutput.hasRemaining()) {
                        final int n = wrapOnce(appOutput);
                        // A wrap that consumes nothing would loop forever here, so it is treated
                        // as a broken invariant.
                        Checks.require(n > 0, "wrap() doesn't consume data.");
                        bytes += n;
                    } else {
                        break;
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * NEED_WRAP step: unless older output is still pending, it wraps a handshake record from the
     * empty buffer, then tries to send it. Returning true tells doHandshake that bytes are unsent.
     */
    private boolean flushPendingOutput()
            throws IOException {
        synchronized (outPacketBuffer) {
            if (!outputPending) {
                wrapOnce(EMPTY_BUFFER);
            }
            if (outputPending) {
                flushOutbound();
            }
            return outputPending;
        }
    }

    /**
     * Writes outPacketBuffer until it is empty; a zero-byte write returns with outputPending still
     * set so a later call retries.
     */
    private void flushOutbound()
            throws IOException {
        synchronized (outPacketBuffer) {
            while (outPacketBuffer.buffer.hasRemaining()) {
                final int n = channel.write(outPacketBuffer.buffer);
                if (n == 0) {
                    return;
                }
                if (n < 0) {
                    throw new EOFException();
                }
            }
            outputPending = false;
        }
    }

    /**
     * Clearing the buffer is allowed only because outputPending is false, meaning the previous
     * record was fully sent. The buffer is flipped afterwards so flushOutbound can write it.
     */
    private int wrapOnce(final ByteBuffer appOutput)
            throws IOException {
        Checks.require(!outputPending, "wrap() should be called without pending output");
        ((Buffer) outPacketBuffer.buffer).clear();
        final SSLEngineResult result = engine.wrap(appOutput, outPacketBuffer.buffer);
        if (appOutput != EMPTY_BUFFER && isRenegotiating(result)) {
            throw new UnsupportedOperationException(
                    "TLS renegotiation is unsupported. " + result);
        }
        switch (result.getStatus()) {
            case BUFFER_OVERFLOW:
            case BUFFER_UNDERFLOW:
                throw new IOException("Outbound buffers should not " + result.getStatus());
            case CLOSED:
            case OK:
                // A CLOSED result that produced no bytes means the engine has nothing more to
                // send.
                outputPending = result.bytesProduced() > 0;
                if (!outputPending && result.getStatus() == Status.CLOSED) {
                    throw new EOFException();
                }
                ((Buffer) outPacketBuffer.buffer).flip();
                return result.bytesConsumed();
        }
        throw new AssertionError("Dead code");
    }

    /**
     * Runs doHandshake under the handshake lock, then reads the status again because the handshake
     * may have finished meanwhile. If it did, verifySession decides whether the channel may be
     * used.
     */
    private boolean continueHandshake()
            throws IOException {
        boolean underway;
        synchronized (handshakeLock) {
            underway = isHandshaking();
            if (!underway) {
                return false;
            }
            doHandshake();
        }
        if (!(underway = isHandshaking())) {
            if (!verifySession(engine.getSession())) {
                try {
                    close();
                } catch (final Throwable ignored) {
                }
                throw new SSLHandshakeException("Communication not allowed.");
            }
        }
        return underway;
    }

    /**
     * Loops on the engine's status until progress needs I/O or a running task: NEED_UNWRAP stops
     * on pending plaintext or missing input, NEED_WRAP stops on unsent output, NEED_TASK stops
     * while a task runs.
     */
    private void doHandshake()
            throws IOException {
        while (true) {
            final HandshakeStatus s = engine.getHandshakeStatus();
            log("getHandshakeStatus " + s);
            switch (s) {
                case NEED_UNWRAP:
                    // If the status is still NEED_UNWRAP after the unwrap, no whole record was
                    // available, so the method waits for more input.
                    if (unwrapPendingInput()
                            || engine.getHandshakeStatus() == HandshakeStatus.NEED_UNWRAP) {
                        return;
                    }
                    break;
                case NEED_WRAP:
                    if (flushPendingOutput()) {
                        return;
                    }
                    break;
                case NOT_HANDSHAKING:
                case FINISHED:
                    return;
                case NEED_TASK: {
                    final Future<?> task = handshakeTask;
                    // While a task runs the engine cannot advance, so the caller sees 0 and
                    // retries later.
                    if (task != null && !task.isDone()) {
                        return;
                    }
                    // After submitting, the loop checks the status again; if the task is not yet
                    // done, the check above returns.
                    handshakeTask = submitTask(executor, new DelegatedTaskRunner(this));
                    break;
                }
                default:
                    throw new AssertionError("Unknown HandshakeStatus " + s);
            }
        }
    }

    /**
     * A FutureTask lets isDone be checked for a task given to any Executor.
     */
    private static Future<?> submitTask(final Executor executor, final Runnable task) {
        final FutureTask<?> t = new FutureTask<Object>(task, null);
        executor.execute(t);
        return t;
    }

    /**
     * CLOSED results are excluded so that close exchanges are not taken for renegotiation.
     */
    private static boolean isRenegotiating(final SSLEngineResult result) {
        return result.getStatus() != Status.CLOSED &&
                isHandshakeStatusActive(result.getHandshakeStatus());
    }

    private static boolean isHandshakeStatusActive(final HandshakeStatus s) {
        return s != HandshakeStatus.NOT_HANDSHAKING && s != HandshakeStatus.FINISHED;
    }

    /**
     * Only NOT_HANDSHAKING counts as done.
     */
    public final boolean isHandshaking() {
        return engine.getHandshakeStatus() != HandshakeStatus.NOT_HANDSHAKING;
    }

    /**
     * The duplicate shares content but has its own position and limit, so flipping it leaves the
     * source ready for more writes.
     */
    private static ByteBuffer duplicateFlipped(final ByteBuffer src) {
        return (ByteBuffer) ((Buffer) src.duplicate()).flip();
    }


    /**
     * Gives a read-only view of bytes 0 up to the source's position.
     */
    private static ByteBuffer readOnlyFlipped(final ByteBuffer src) {
        return (ByteBuffer) ((Buffer) src.asReadOnlyBuffer()).flip();
    }

    /**
     * Copies as much of src as fits into dst and returns that count. If src is larger, its limit
     * is lowered for the put and then restored; e.g. 100 remaining into 40 copies 40 and leaves
     * 60.
     */
    private static int copyBuffer(final ByteBuffer src, final ByteBuffer dst) {
        int bytes = src.remaining();
        final int capacity = dst.remaining();
        if (bytes <= capacity) {
            dst.put(src);
        } else {
            final int limit = src.limit();
            ((Buffer) src).limit(src.position() + capacity);
            try {
                dst.put(src);
            } finally {
                ((Buffer) src).limit(limit);
            }
            bytes = capacity;
        }
        return bytes;
    }
}
