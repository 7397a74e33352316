/*
 * Holds a post photo's numeric id and its original image Uri.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

public class PostPhoto extends Model {

    public Long id;
    public Uri originalUrl;

}
