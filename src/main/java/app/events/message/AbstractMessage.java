/*
 * Base class for room messages sent by a user. It holds the user id, display name, avname and a
 * save time in milliseconds, all fixed at construction and public, with getters for three of them.
 */
package app.events.message;

abstract class AbstractMessage extends MessageBase implements RoomMessage
{
    public final String userId;
    public final String name;
    public final String avname;
    public final long saveTimestamp;

    AbstractMessage(final String userId, final String name, final String avname, final long saveTimestamp)
    {
        this.userId = userId;
        this.name = name;
        this.avname = avname;
        this.saveTimestamp = saveTimestamp;
    }

    public final String getUserId()
    {
        return userId;
    }

    public final String getName()
    {
        return name;
    }

    public long getSaveTimestamp()
    {
        return saveTimestamp;
    }
}
