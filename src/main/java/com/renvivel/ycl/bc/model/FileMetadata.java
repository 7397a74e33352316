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
    /**
     * The image's main colour, shown while it loads.
     */
    public String dominantedColor;
    public Uri redirectUrl;
    public Uri lookStoreUrl;
    public String deeplink;
    public boolean isWidget;
}
