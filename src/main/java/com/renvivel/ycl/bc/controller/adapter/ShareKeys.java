/*
 * String keys naming share targets, most built from a package name with a "no." or "x." prefix.
 * noPrefix holds the "no." prefix by itself. None of the fields are final, so any caller can
 * reassign them.
 */
package com.renvivel.ycl.bc.controller.adapter;

public class ShareKeys {
    public static String noPrefix = "no.";
    public static String facebookKey = "no.com.facebook.katana";
    public static String weiboKey = "no.com.sina.weibo";
    public static String wechatKey = "no.com.tencent.mm";
    /**
     * Same key as wechatTimelineKey with the "no." prefix added in front.
     */
    public static String wechatTimelineNoKey = "no.x.com.tencent.mm.timeline";
    public static String wechatTimelineKey = "x.com.tencent.mm.timeline";

    public static String beautyCircleUKey = "x.com.renvivel.beautycircle.u";
    public static String moreKey = "x.more";
    public static String beautyCircleWebKey = "x.com.renvivel.beautycircle.web";

}
