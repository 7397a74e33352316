/*
 * Checks that EventBus delivers a published message only to listeners subscribed to that exact
 * class. One ChatMessage listener is subscribed, one ChatMessage and one HeartMessage are
 * published, and only the chat is collected.
 */
package app.events;

import static org.junit.Assert.assertEquals;

import com.pf.common.concurrent.CallingThread;

import app.events.message.ChatMessage;
import app.events.message.HeartMessage;
import app.events.message.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {
    @Test
    public void publishReachesListenersOfTheExactType() {
        final List<EventMessage> got = new ArrayList<>();
        // The empty braces make an anonymous subclass that adds nothing, so the bus behaves as
        // EventBus defines it.
        EventBus bus = new EventBus() {
        };
        bus.subscribe(ChatMessage.class, new EventListener<ChatMessage>() {
            @Override
            public void onEvent(EventBus b, ChatMessage message) {
                got.add(message);
            }
        }, CallingThread.ANY);

        ChatMessage chat = new ChatMessage("1", "ann", "hi");
        bus.publish(chat);
        bus.publish(new HeartMessage("1"));
        // The list must hold the same chat object and nothing else. Asserting right after publish
        // relies on delivery finishing before publish returns.
        assertEquals(List.of(chat), got);
    }
}
