/*
 * Listener with one argumentless method, called when the event it was registered for fires.
 */
package com.renvivel.ycl.bc.utility;

public interface Callback {
    public void onNotify();
}
