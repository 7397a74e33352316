package com.renvivel.model;

/**
 * Base of the classes an XML document is read into: a field holding a ModelX (or a list of them)
 * stands for a child element of the field's name, an {@link Attribute} field for an attribute of
 * that name.
 */
public class ModelX
{
    /**
     * An XML attribute: its text.
     */
    public static class Attribute
    {
        public String value;

        @Override
        public String toString()
        {
            return value;
        }
    }

    /**
     * An element that carries one value in its "value" attribute.
     */
    public static class ValueElement extends ModelX
    {
        public Attribute value;
    }
}
