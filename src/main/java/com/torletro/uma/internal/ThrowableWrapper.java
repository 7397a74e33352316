/*
 * Lets checked exceptions leave methods that declare none: wrap returns a RuntimeException to throw,
 * the throwable itself when it already is one, and rethrows an Error as it is.
 */
package com.torletro.uma.internal;

public final class ThrowableWrapper extends RuntimeException {
    private ThrowableWrapper(Throwable cause) {
        super(cause);
    }

    public static RuntimeException wrap(Throwable throwable) {
        if (throwable instanceof RuntimeException) return (RuntimeException) throwable;
        if (throwable instanceof Error) throw (Error) throwable;
        return new ThrowableWrapper(throwable);
    }
}
