package com.renvivel.ycl.bc.model;

import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.model.Model;

/**
 * A circle (a user's collection of posts) in short.
 */
public class CircleBasic extends Model
{
    public Long id;
    public String circleName;
    public Uri iconUrl;
    /**
     * The icon drawn from the name when the circle has no iconUrl; not sent.
     */
    public transient Bitmap iconBmp;
}
