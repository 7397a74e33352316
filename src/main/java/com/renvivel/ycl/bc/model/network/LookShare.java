/*
 * Model with shareUrl and shareCover strings plus two nested models: shareContext holds a look
 * string, and shareTitle holds weibo and wechat strings.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;

public class LookShare extends Model {

    public String shareUrl;
    public String shareCover;
    public shareContext shareContext;
    public shareTitle shareTitle;


    public static class shareContext extends Model {
        public String look;
    }

    public static class shareTitle extends Model {
        public String weibo;
        public String wechat;
    }


}
