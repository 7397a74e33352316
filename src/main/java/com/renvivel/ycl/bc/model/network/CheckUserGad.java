/*
 * Model carrying two int fields, isshutup and errorcode, and no logic.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;

public class CheckUserGad extends Model {

    public int isshutup;
    public int errorcode;
}
