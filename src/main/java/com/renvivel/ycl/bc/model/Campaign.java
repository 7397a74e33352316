/*
 * Campaign holds a banner's cover image ids and URLs at 720 and 1080 sizes, a link and an end
 * date. GroupName holds string constants of the kind queryCampaignGroupByName compares with
 * CampaignGroup.name.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

import java.util.Date;

public class Campaign extends Model {
    public long coverId_720;
    public long coverId_1080;
    public Uri coverURL_720;
    public Uri coverURL_1080;
    public Uri link;
    public Date endDate;

    public abstract class GroupName {
        public static final String WeeklyStars = "WeeklyStars";
        public static final String HoroscopeSeeAll = "HoroscopeSeeAll";
        public static final String feed = "feed";
        public static final String discover = "discover";
        public static final String product = "product";
        public static final String ymk_look = "ymk_look";
        public static final String ycn_look = "ycn_look";
    }
}
