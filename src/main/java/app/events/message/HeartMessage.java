/*
 * A heart event that carries only a user id; its name and avname are empty.
 */
package app.events.message;

public final class HeartMessage extends AbstractMessage
{
    public static final String TYPE = "heart";

    private HeartMessage()
    {
        this("");
    }

    public HeartMessage(final String userId)
    {
        super(userId, "", "", System.currentTimeMillis());
    }
}
