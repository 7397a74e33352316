package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

/**
 * What is known of an uploaded image: its id, size and where the original is served.
 */
public class FileMetadata extends Model
{
    public Long id;
    public Integer width;
    public Integer height;
    public Uri originalUrl;
}
