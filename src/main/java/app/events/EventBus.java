/*
 * Routes event messages to listeners registered for each exact message class. subscribe checks the
 * class against the accepted message types and stores a ListenerHolder in that class's set.
 * publish copies the set while holding the lock on the map, then hands each holder an
 * EventDispatchTask on the holder's own executor, so listeners run outside the lock. dispatchBatch
 * sends every message of a MessagePack through publish in the order getMessages yields them. The
 * map is the only shared state, and each access to it is made inside synchronized (listeners).
 */
package app.events;

import com.pf.common.concurrent.CallingThread;

import app.events.message.EventMessage;
import app.events.message.MessagePack;
import app.events.message.MessageTypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class EventBus
{
    /**
     * Keyed by concrete message class. publish looks up message.getClass() only, so a message
     * reaches listeners of its exact runtime class and never those of its supertypes.
     */
    private final Map<Class<? extends EventMessage>, Set<? extends ListenerHolder<?>>> listeners = new IdentityHashMap<Class<? extends EventMessage>, Set<? extends ListenerHolder<?>>>();

    protected EventBus()
    {
    }

    public <T extends EventMessage> void subscribe(final Class<T> type, final EventListener<T> listener)
    {
        subscribe(type, listener, CallingThread.MAIN);
    }

    public <T extends EventMessage> void subscribe(final Class<T> type, final EventListener<T> listener, final Executor executor)
    {
        // Throws IllegalArgumentException for any class outside EventMessage.MESSAGE_TYPES, including
        // RoomMessage, before taking the lock.
        MessageTypes.validateType(type);

        synchronized (listeners)
        {
            // Sets compare holders by listener identity alone. Subscribing the same listener twice
            // for one type keeps the first holder and its executor, and the second executor is
            // dropped.
            getOrCreateListeners(type).add(new ListenerHolder<T>(listener, executor));
        }
    }

    public void clear()
    {
        synchronized (listeners)
        {
            listeners.clear();
        }
    }

    protected void dispatchBatch(final MessagePack messages)
    {
        for (EventMessage message : messages.getMessages())
        {
            publish(message);
        }
    }

    public <T extends EventMessage> void publish(final T message)
    {
        // The cast matches how subscribe files holders: the set stored under Class<T> holds only
        // ListenerHolder<T>.
        final Iterable<ListenerHolder<T>> listeners = copyListeners((Class<T>) message.getClass());
        if (listeners != null)
        {
            for (final ListenerHolder<T> listenerHolder : listeners)
            {
                // The loop iterates a copy, so a subscribe or clear made during delivery does not
                // change who gets this message.
                listenerHolder.executor.execute(new EventDispatchTask(this, listenerHolder, message));
            }
        }
    }

    private <T extends EventMessage> Iterable<ListenerHolder<T>> copyListeners(final Class<T> clazz)
    {
        synchronized (listeners)
        {
            final Set<ListenerHolder<T>> set = getListeners(clazz);
            return set == null ? null : new ArrayList<ListenerHolder<T>>(set);
        }
    }

    private <T extends EventMessage> Set<ListenerHolder<T>> getListeners(final Class<T> clazz)
    {
        return (Set<ListenerHolder<T>>)listeners.get(clazz);
    }

    private <T extends EventMessage> Set<ListenerHolder<T>> getOrCreateListeners(final Class<T> clazz)
    {
        Set<ListenerHolder<T>> set = getListeners(clazz);
        if (set == null)
        {
            set = new HashSet<ListenerHolder<T>>();
            listeners.put(clazz, set);
        }
        return set;
    }
}
