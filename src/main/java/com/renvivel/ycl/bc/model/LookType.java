package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

/**
 * One entry of the look group's listLookType reply.
 */
public class LookType extends Model
{
}
