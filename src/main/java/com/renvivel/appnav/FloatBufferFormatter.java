/*
 * Renders a FloatBuffer as "[a,b,c]" using absolute gets over the whole capacity, so position and
 * limit are ignored and left unchanged. An empty buffer gives "[]".
 */
package com.renvivel.appnav;

import java.nio.FloatBuffer;

public final class FloatBufferFormatter {
    public static String format(FloatBuffer buffer) {
        StringBuilder b = new StringBuilder();
        b.append("[");
        if (buffer.capacity() > 0) {
            b.append(buffer.get(0));
            for (int i = 1; i < buffer.capacity(); i++) {
                b.append(',').append(buffer.get(i));
            }
        }
        b.append(']');
        return b.toString();
    }
}
