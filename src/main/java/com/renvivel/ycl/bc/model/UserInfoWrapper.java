package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * The sender of a chat message in short: id, name and avatar URL.
 */
public class UserInfoWrapper extends Model
{
    public long id;
    public String name;
    public String url;
}
