/*
 * A batch of messages parsed from one JSON object that holds a timestamp and one array per message
 * type. The arrays are read back as a single sequence.
 */
package app.events.message;

import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.pf.common.c.InheritedMarker;
import com.pf.common.utility.Iterables;

import java.io.InvalidObjectException;
import java.util.Collections;
import java.util.List;

@InheritedMarker
public final class MessagePack
{
    // not a compile-time constant, so reads see the value Gson sets
    @SerializedName("timestamp")
    public final long timeMs = Long.valueOf(Long.MIN_VALUE).longValue();

    /**
     * JSON keys that are absent leave these empty lists in place, because the private constructor
     * runs the initializers. A missing array therefore yields no messages rather than a null list.
     */
    private final List<SystemMessage> system = Collections.emptyList();
    private final List<ChatMessage> message = Collections.emptyList();
    private final List<BulletMessage> bullet = Collections.emptyList();
    private final List<GiftMessage> gift = Collections.emptyList();
    private final List<HeartMessage> heart = Collections.emptyList();

    private MessagePack()
    {
    }

    /**
     * A JsonSyntaxException becomes an InvalidObjectException and its cause is dropped. Other
     * exceptions from Gson pass through unchanged.
     */
    public static MessagePack fromJson(String json) throws InvalidObjectException
    {
        try
        {
            return MessageTypes.GSON.fromJson(json, MessagePack.class);
        }
        catch (JsonSyntaxException x)
        {
            throw new InvalidObjectException("invalid JSON");
        }
    }

    public Iterable<? extends EventMessage> getMessages()
    {
        // The lists are passed in the order system, message, bullet, gift, heart, and null entries
        // inside them are skipped.
        return Iterables.skipNulls(Iterables.concat(system, message, bullet, gift, heart));
    }

    @Override
    public String toString()
    {
        return "\"MessagePack\":" + MessageTypes.GSON.toJson(this);
    }
}
