/*
 * Pairs a listener with the executor it runs on. A null executor falls back to CallingThread.MAIN.
 * Equality and hashing use only the listener's identity and ignore the executor.
 */
package app.events;

import com.pf.common.concurrent.CallingThread;
import com.pf.common.d.Checks;

import app.events.message.EventMessage;

import java.util.concurrent.Executor;

final class ListenerHolder<T extends EventMessage>
{
    final EventListener<T> listener;
    final Executor executor;

    ListenerHolder(final EventListener<T> listener, final Executor executor)
    {
        this.listener = Checks.requireNonNull(listener, "listener == null");
        this.executor = executor == null ? CallingThread.MAIN : executor;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return this == obj || obj instanceof  ListenerHolder && listener == ((ListenerHolder<?>)obj).listener;
    }

    @Override
    public int hashCode()
    {
        // This is consistent with equals: two holders with the same listener and different
        // executors compare equal and hash alike.
        return System.identityHashCode(listener);
    }
}
