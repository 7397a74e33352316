/*
 * Holds an avatar URI, group id, status, text, time and action URL, and declares no methods.
 */
package com.renvivel.ycl.bc.model;

import android.net.Uri;

import com.renvivel.model.Model;

/**
 * BCM Trigger model
 */

public class BCMTriggerParam extends Model {

    public Uri avatar;
    public String groupId;
    public String status;
    public String text;
    public String time;
    public String actionUrl;

}
