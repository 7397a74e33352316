package app.events;

import app.events.message.Message2;

/**
 * Called once per published message of the subscribed class, along with the bus that published it.
 */
public interface EventListener<T extends Message2>
{
    void onEvent(EventBus bus, T message);
}
