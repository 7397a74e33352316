/*
 * The three outcomes an account operation can report: plain success, success carrying text, or
 * failure.
 */
package com.renvivel.ycl.bc.utility;

public interface AccountCallback {
	public void onSuccess();

	public void onSuccessWithText(String text);

	public void onFailure();
}
