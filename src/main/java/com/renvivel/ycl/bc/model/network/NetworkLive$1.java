/*
 * Parses the JSON reply to a create-live request into a Live. If the reply string is null, it
 * reports a fixed error code and returns null instead of parsing.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$1 extends BackgroundTask<String, Void, Live> { 
	@Override
	protected Live doInBackground(final String param) {
		final Live result;
		if (param == null) {
			reportError(-2147483645);
			result = null;
		} else {
			result = Model.parseFromJSON(Live.class, param);
		}
		return result;
	}
}
