/*
 * A marker for bus messages. It also lists the five concrete types that EventBus.subscribe
 * accepts, along with their type names.
 */
package app.events.message;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableSet;
import com.pf.common.c.InheritedMarker;

import java.util.Set;

@InheritedMarker
public interface EventMessage {
    Set<Class<? extends EventMessage>> MESSAGE_TYPES = ImmutableSet.<Class<? extends EventMessage>>of(SystemMessage.class, ChatMessage.class, BulletMessage.class, GiftMessage.class, HeartMessage.class);

    /**
     * Reading each class's TYPE field gives the names system, message, bullet, gift and heart, in
     * that order.
     */
    Set<String> MESSAGE_TYPE_NAMES = FluentIterable.from(MESSAGE_TYPES).transform(new MessageTypeNameFunction()).toSet();
}
