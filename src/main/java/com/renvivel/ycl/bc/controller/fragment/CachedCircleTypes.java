/*
 * JSON shape of a cached circle-type page: total count plus the stored items.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.CircleType;

import java.util.ArrayList;

public class CachedCircleTypes extends Model {
    public Integer totalSize;
    public ArrayList<CircleType> circleTypes;
}
