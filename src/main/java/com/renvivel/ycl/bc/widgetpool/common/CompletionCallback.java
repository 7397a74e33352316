/*
 * A single notification fired when some operation finishes, with no result.
 */
package com.renvivel.ycl.bc.widgetpool.common;

public interface CompletionCallback {

    public void onComplete();
	
}
