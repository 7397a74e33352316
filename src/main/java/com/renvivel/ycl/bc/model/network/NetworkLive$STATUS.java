package com.renvivel.ycl.bc.model.network;

/**
 * Integer live states numbered 0 to 3, declared out of numeric order.
 */
public class NetworkLive$STATUS

{

    public static final int BANNED = 3;
    public static final int PLAYING = 1;
    public static final int STOPED = 2;
    public static final int TO_BE_START = 0;
}
