package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * The tags of a comment; travels as its JSON text.
 */
public class Tags extends Model
{
}
