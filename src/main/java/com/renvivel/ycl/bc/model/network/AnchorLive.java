/*
 * Model with int fields islive and errorcode plus a Live.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.model.Model;

public class AnchorLive extends Model {

    public int islive;
    public Live live;
    public int errorcode;
}
