package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

/**
 * A makeup look as the look group sends it.
 */
public class Look extends Model
{
    public Long id;
    public String name;
    public Uri cover;
}
