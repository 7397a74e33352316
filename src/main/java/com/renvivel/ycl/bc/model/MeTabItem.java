/*
 * Describes one tab: an int resource field, a MeListMode choosing its list kind, and a count that
 * stays null when unset.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

public class MeTabItem extends Model {
    public int fieldNameRes;
    public MeListMode listMode;
    public Integer count;

    public enum MeListMode {
        Unknown,
        Circle,
        Post,
        Look,
        Like,
        Follower,
        Following,
        Products;
    }
}
