/*
 * A raw Guava Function that maps a message class to its TYPE name; EventMessage uses it to build
 * MESSAGE_TYPE_NAMES.
 */
package app.events.message;

import com.google.common.base.Function;

final class MessageTypeNameFunction implements Function
{
    @Override
    public Object apply(final Object clazz)
    {
        return getTypeName((Class<? extends EventMessage>)clazz);
    }

    public String getTypeName(final Class<? extends EventMessage> clazz)
    {
        return MessageTypes.getType(clazz);
    }

}
