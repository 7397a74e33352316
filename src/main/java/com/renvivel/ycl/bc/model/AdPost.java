/*
 * Turns a Facebook NativeAd into a Post subclass: getAdPost copies the ad's subtitle, body, cover
 * image and call-to-action into post fields, and its title and icon into a new Creator.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.facebook.ads.NativeAd;

public class AdPost extends Post {
    public Uri adCover;
    public NativeAd fbNativeAd;

    public AdPost() {
        postId = -1L;
    }

    public static AdPost getAdPost(NativeAd nativeAd) {
        AdPost adPost = new AdPost();
        adPost.fbNativeAd = nativeAd;
        // negative id derived from the ad's id
        adPost.postId = -1L * Math.abs((long) nativeAd.getId().hashCode());
        adPost.title = nativeAd.getAdSubtitle();

        adPost.creator = new Creator();
        adPost.creator.displayName = nativeAd.getAdTitle();
        adPost.creator.avatar = Uri.parse(nativeAd.getAdIcon().getUrl());

        adPost.content = nativeAd.getAdBody();
        adPost.adCover = Uri.parse(nativeAd.getAdCoverImage().getUrl());

        adPost.callToActionString = nativeAd.getAdCallToAction();
        return adPost;
    }
}
