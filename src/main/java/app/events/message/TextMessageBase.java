/*
 * Adds a text body to the sender fields; chat and bullet messages extend it.
 */
package app.events.message;

abstract class TextMessageBase extends AbstractMessage
{
    public final String text;

    TextMessageBase(final String userId, final String name, final String avname, final String text, final long saveTimestamp)
    {
        super(userId, name, avname, saveTimestamp);
        this.text = text;
    }
}
