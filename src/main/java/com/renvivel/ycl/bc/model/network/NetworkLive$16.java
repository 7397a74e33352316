/*
 * Builds the request for checkUsergadStatus. It first checks the init-response entry that the
 * USER_GAD value selects, then lets getShutupUrl build the NetworkStats from that same entry and
 * adds the token, user id and live id.
 */
package com.renvivel.ycl.bc.model.network;

import android.util.Log;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

final class NetworkLive$16 extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
	
	
	 final NetworkLive.USER_GAD gad;
     final String token;
     final long userId;
     final long liveId;
  

   NetworkLive$16 (NetworkLive.USER_GAD user_gad, String s, long l, long l1)
    {
        super();
        gad = user_gad;
        token = s;
        userId = l;
        liveId = l1;
    }

    @Override
    protected NetworkStats doInBackground(NetworkManager param)
    {
        NetworkStats result;
        // Each case checks only the entry its own value will use. For example, ISSHUTUP fails with
        // E_NOT_INITIALIZED when isshutup is null, even if the other two entries are set. A null
        // gad throws NullPointerException here, because switching on a null enum does.
        switch( gad){
        case ISSHUTUP:
        	if (param.initResponse.live.isshutup == null)
            {
                reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());              
                return null;
            }
            break;	
        case SHUTUP_USER:
        	if (param.initResponse.live.shutupUser == null)
            {
                reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());              
                return null;
            }
            break;
        case SHUTUP_OPEN:
        	if (param.initResponse.live.shutupOpen == null)
            {
                reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());              
                return null;
            }
            break;
        default:
            break;
        }
        
        // getShutupUrl maps each value to the same entry this switch just checked, so the
        // NetworkStats is built from an entry already known to be non-null.
        result = NetworkLive.getShutupUrl(gad, param);
        Log.i("LiveDebug", "url : " + result.getUrl());
        result.addParam("token", token);
        // The user id key here is the lowercase userid, unlike the userId or uid keys used by
        // other builders.
        result.addParam("userid", Long.valueOf(userId));
        result.addParam("liveid", Long.valueOf(liveId));
        return result;
    }
}
