/*
 * Plain data model of a circle type: its id, name, image URL and default-type string.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

public class CircleType extends Model
{
    public Long id;
    public String circleTypeName;
    public Uri imgUrl;
    public String defaultType;
}
