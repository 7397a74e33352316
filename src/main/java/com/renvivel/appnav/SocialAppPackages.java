/*
 * Holds Android package names of this and other apps as public static strings, for code that needs
 * to address those apps by package. The fields are not final, so any code can reassign one, and
 * every later reader then sees the new value. The values are plain literals and are not checked
 * against installed apps.
 */
package com.renvivel.appnav;

public class SocialAppPackages {

    public static String YouPerfectPackage = "com.torletro.youperfect";
    public static String YouCamMakeupPackage = "com.torletro.youcammakeup";
    public static String YcnPackage = "com.renvivel.ycn";

    public static String FacebookPackage = "com.facebook.katana";
    public static String TwitterPackage = "com.twitter.android";
    public static String GooglePlusPackage = "com.google.android.apps.plus";
    public static String LinePackage = "jp.naver.line.android";
    public static String PinterestPackage = "com.pinterest";
    public static String WeiboPackage = "com.sina.weibo";
    public static String WeChatPackage = "com.tencent.mm";
    public static String QqPackage = "com.tencent.mobileqq";
    public static String QqInternationalPackage = "com.tencent.mobileqqi";
    public static String QqLitePackage = "com.tencent.qqlite";
    public static String MessengerPackage = "com.facebook.orca";
    public static String TorletroUPackage = "com.torletro.U";
    public static String KakaoTalkPackage = "com.kakao.talk";
    public static String InstagramPackage = "com.instagram.android";
}
