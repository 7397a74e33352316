/*
 * Model holding only an int errorcode field and no logic.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;

public class ManagerPerson extends Model {
    public int errorcode;
}
