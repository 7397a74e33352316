/*
 * Holds a list of type strings under nonNotifyType; it starts null, not empty.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class NotificationSetting extends Model {
    public ArrayList<String> nonNotifyType;
}
