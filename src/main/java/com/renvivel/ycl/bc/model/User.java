package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * A user in short, as the finding page and the live audience list send it.
 */
public class User extends Model
{
    public Long id;
    public String name;
    public String cover;
}
