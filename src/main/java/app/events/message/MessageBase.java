/*
 * toString prints the type name and then the JSON, for example "heart":{...} for a HeartMessage.
 */
package app.events.message;

public class MessageBase implements EventMessage
{
    @Override
    public final String toString()
    {
        return "\"" + MessageTypes.getType(this.getClass()) + "\":" + MessageTypes.GSON.toJson(this);
    }
}
