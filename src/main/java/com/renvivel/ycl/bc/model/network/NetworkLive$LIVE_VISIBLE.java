package com.renvivel.ycl.bc.model.network;

/**
 * The two values for the visible flag sent by setLiveVisible.
 */
public class NetworkLive$LIVE_VISIBLE

{

    public static final int UNVISIBLE = 0;
    public static final int VISIBLE = 1;
}
