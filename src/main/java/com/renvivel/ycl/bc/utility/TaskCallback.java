/*
 * The completion of a task: success, or an error with an integer code.
 */
package com.renvivel.ycl.bc.utility;

public interface TaskCallback {
	public void onSuccess();

	public void onError(int errorCode);
}
