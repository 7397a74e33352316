package com.renvivel.ycl.utility;

import com.renvivel.ycl.bc.model.Live;

/**
 * The broadcaster's live of this process: the live created on the prepare page and its brand
 * cover, whether it is on the air, and the camera screen's switches.
 */
public class LiveSession {
    public static Live live;
    public static String brandCoverUrl;
    public static boolean liveActive;
    public static boolean modeOn;
    public static boolean skipStatus;
}
