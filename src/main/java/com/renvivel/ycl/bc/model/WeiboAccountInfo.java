package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * A Weibo user as the Weibo user API sends it.
 */
public class WeiboAccountInfo extends Model
{
    public String screen_name;
    public String description;
}
