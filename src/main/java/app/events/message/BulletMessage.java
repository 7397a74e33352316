/*
 * A bullet message stamped with the current time at construction. Its private no-argument
 * constructor fills in empty strings and a null text.
 */
package app.events.message;

public final class BulletMessage extends TextMessageBase
{
    public static final String TYPE = "bullet";

    private BulletMessage()
    {
        this("", "", "", null);
    }

    public BulletMessage(final String uid, final String name, final String avname, final String text)
    {
        super(uid, name, avname, text, System.currentTimeMillis());
    }
}
