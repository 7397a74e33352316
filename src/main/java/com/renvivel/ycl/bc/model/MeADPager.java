/*
 * Holds one pager entry: an id, image, redirect and event links as android Uri values, and a
 * DisplayType of Unknown, Me or Ad.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

public class MeADPager extends Model {
    public Long id;
    public Uri imageUrl;
    public Uri redirectUrl;
    public Uri eventLink;
    public DisplayType type;

    public enum DisplayType {
        Unknown,
        Me,
        Ad;
    }
}
