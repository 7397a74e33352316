/*
 * Parses the reply of buyGift into a Live.GiftResponse. If the reply string is null, it reports a
 * fixed error code and returns null instead of parsing.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.GiftResponse;
import com.renvivel.ycl.bc.model.Live;

final class NetworkLive$27 extends BackgroundTask<String, Void, Live.GiftResponse>{

	 
		@Override
		protected Live.GiftResponse doInBackground(String param)
		{
			Live.GiftResponse  result;
	        if (param == null)
	        {
	            reportError(-2147483645);
	            result = null;
	        } else
	        {
	            result = Model.parseFromJSON(Live.GiftResponse.class, param);
	        }
	        
	        return  result;
	       
		}

}
