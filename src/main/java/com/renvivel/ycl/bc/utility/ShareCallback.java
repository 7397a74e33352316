/*
 * The outcome of a share: success or failure, with no detail attached.
 */
package com.renvivel.ycl.bc.utility;

public interface ShareCallback {

	public void onSuccess();

	public void onFailure();
}
