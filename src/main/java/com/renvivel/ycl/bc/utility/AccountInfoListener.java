/*
 * Receives the new UserInfo each time account details change; AccountInfoNotifyRunnable does the
 * dispatch.
 */
package com.renvivel.ycl.bc.utility;

import com.renvivel.ycl.bc.model.UserInfo;

public interface AccountInfoListener {
	public void onAccountInfoChange(UserInfo info);
}
