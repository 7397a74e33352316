/*
 * Pairs an int status, zero when unset, with a result string res.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

public class PaySign extends Model {
    public int status;
    public String res;
}
