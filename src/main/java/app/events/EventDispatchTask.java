/*
 * A Runnable that delivers one message to one holder's listener and passes the bus along with it.
 * EventBus.publish creates one task per listener and runs it on that holder's executor.
 */
package app.events;

import app.events.message.EventMessage;

class EventDispatchTask implements Runnable
{
    final EventBus bus;
    final ListenerHolder holder;
    final EventMessage message;

    EventDispatchTask(final EventBus bus, final ListenerHolder holder, final EventMessage message)
    {
        this.bus = bus;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run()
    {
        holder.listener.onEvent(bus, message);
    }
}
