/*
 * Parser for getUserMessage. It turns the reply into a UserMessage, then fetches the user info for
 * the captured uid and stores it in mUserInfo. A null reply reports a fixed error code; a failed
 * parse or a missing user info both end in null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.TimeUnit;

final class NetworkLive$9 extends BackgroundTask<String, Void, UserMessage>
{
 final  long uid;
 

    NetworkLive$9 (long param)
    {
    	super();
        uid = param;
       
    }

    @Override
	protected UserMessage doInBackground(String param)
    {
        UserMessage result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
           
        } else
        {
            result = Model.parseFromJSON(UserMessage.class, param);
            
            if (result != null) {
                try {
                    // This blocks the current task for up to 5 seconds waiting on the
                    // NetworkUser.userInfo task, using AccountManager's current user id and token.
                    result.mUserInfo = NetworkUser.userInfo(uid, AccountManager.getUserId(), AccountManager.getAccountToken()).get(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                        
			// This returns null without reporting an error when parsing or the user-info lookup
			// produced nothing.
			if (result == null || result.mUserInfo == null) {
				return null;
			}
        }
        return result;
    }

}
