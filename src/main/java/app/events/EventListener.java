/*
 * A callback that receives each message of its subscribed type together with the bus that
 * delivered it.
 */
package app.events;

import app.events.message.EventMessage;

public interface EventListener<T extends EventMessage>
{
    void onEvent(EventBus bus, T message);
}
