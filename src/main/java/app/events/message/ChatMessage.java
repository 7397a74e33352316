/*
 * A chat message whose public constructor always sets avname to an empty string and stamps the
 * current time.
 */
package app.events.message;

public final class ChatMessage extends TextMessageBase
{
    public static final String TYPE = "message";

    private ChatMessage()
    {
        this("", "", null);
    }

    public ChatMessage(final String uid, final String name, final String text)
    {
        super(uid, name, "", text, System.currentTimeMillis());
    }
}
