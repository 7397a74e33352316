/*
 * Parser for listLiveByRecommend. It stores the raw reply in the recommend-mode cache, then parses
 * it into a Live.LiveList. A null reply reports a fixed error code and returns null without
 * caching.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.Live.LiveList;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.utility.LiveCacheUtils;

final class NetworkLive$23 extends BackgroundTask<String, Void, Live.LiveList>
{

    @Override
    protected Live.LiveList doInBackground(String param)
    {
        Live.LiveList result;
        if (param == null)
        {
            reportError(-2147483645);
            result = null;
        } else
        {
        	
        	// Caching happens before parsing, so the stored copy is the raw string whether or not
        	// it parses.
        	LiveCacheUtils.saveCache(param,LiveCacheUtils.LiveCacheMode.RECOMMEND_MODE);
            result = Model.parseFromJSON(Live.LiveList.class, param);
        }
        return result;
    }
}
