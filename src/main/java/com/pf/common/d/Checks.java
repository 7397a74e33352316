/*
 * Static helpers for null checks that return their argument, so a field can be checked and
 * assigned in one step, plus a varargs hash over the given values.
 */
package com.pf.common.d;

import java.util.Arrays;

public final class Checks {
    public static int hash(Object... values) {
        // Order matters: hash(a, b) and hash(b, a) usually differ.
        return Arrays.hashCode(values);
    }

    public static <T> T requireNonNull(T reference) {
        if (reference == null)
            throw new NullPointerException();
        return reference;
    }

    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null)
            throw new NullPointerException(message);
        return reference;
    }
}
