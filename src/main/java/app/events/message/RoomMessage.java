/*
 * A marker for messages tied to a room; AbstractMessage implements it.
 */
package app.events.message;

public interface RoomMessage extends EventMessage
{
}
