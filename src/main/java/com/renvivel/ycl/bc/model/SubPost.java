package com.renvivel.ycl.bc.model;

/**
 * One step of a post made of several photos.
 */
public class SubPost extends PostBase
{
}
