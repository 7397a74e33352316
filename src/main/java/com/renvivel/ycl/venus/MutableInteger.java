package com.renvivel.ycl.venus;

/**
 * An int the face tracker fills in place.
 */
public final class MutableInteger {
    public int value;
}
