/*
 * A system notice with text, a numeric uid and an option type. Unlike the sender messages, it
 * stores uid as a long, keeps opttype mutable, and sets saveTimestamp when the object is created.
 */
package app.events.message;

public final class SystemMessage extends MessageBase
{
    public static final String TYPE = "system";

    public final long saveTimestamp = System.currentTimeMillis();
    public final String text;
    public final long uid;
    public int opttype;

    public SystemMessage(final String text, final long uid, final int opttype)
    {
        this.text = text;
        this.uid = uid;
        this.opttype = opttype;
    }

    private SystemMessage()
    {
        this(null, 0, 0);
    }
}
