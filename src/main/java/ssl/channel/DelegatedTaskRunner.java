/*
 * Runs one delegated SSLEngine task, fetched at construction, then clears the channel's
 * handshakeTask so the handshake can submit the next.
 */
package ssl.channel;

class DelegatedTaskRunner implements Runnable {
    final SslChannel outer;
    final Runnable delegate;

    DelegatedTaskRunner(final SslChannel channel) {
        this.outer = channel;
        this.delegate = outer.engine.getDelegatedTask();
    }

    @Override
    public void run() {
        delegate.run();
        outer.handshakeTask = null;
    }
}
