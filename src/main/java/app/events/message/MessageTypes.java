/*
 * Holds the shared Gson instance, looks up a message class's type name by reflection, and checks
 * that a class is one of the accepted types.
 */
package app.events.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.common.base.Throwables;

public final class MessageTypes
{
    public static final Gson GSON = new GsonBuilder().create();

    public static String getType(final Class<? extends EventMessage> clazz)
    {
        try
        {
            // Reads a static field named TYPE declared on that exact class, not an inherited one.
            // A class without such a field, MessageBase for example, causes a
            // NoSuchFieldException, which is rethrown wrapped in a RuntimeException.
            return (String)clazz.getDeclaredField("TYPE").get(null);
        }
        catch (Throwable x)
        {
            throw Throwables.propagate(x);
        }
    }

    public static void validateType(final Class<? extends EventMessage> type)
    {
        if (!EventMessage.MESSAGE_TYPES.contains(type))
        {
            throw new IllegalArgumentException(type + " is invalid message type. Must be one of " + EventMessage.MESSAGE_TYPES);
        }
    }
}
