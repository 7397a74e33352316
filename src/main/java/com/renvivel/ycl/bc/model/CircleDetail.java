/*
 * Extends CircleBasic with creator name, follower and post counts, thumbnails and follow and edit
 * flags. getKey returns id.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import java.util.ArrayList;

public class CircleDetail extends CircleBasic {
    public String creatorName;
    public Long followerCount;
    public Long postCount;
    public ArrayList<Uri> postThumbnails;
    public Boolean isFollowed;
    public Boolean isEditable;

    @Override
    public Long getKey() {
        return id;
    }
}
