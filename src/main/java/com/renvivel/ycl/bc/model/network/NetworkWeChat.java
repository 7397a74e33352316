package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;

/**
 * The replies of the WeChat sign-in API that the WeChat account flow reads.
 */
public class NetworkWeChat
{
    /**
     * The token of a WeChat sign-in.
     */
    public static class AccessTokenResult extends Model
    {
    }

    public static class UserinfoResult extends Model
    {
        public String nickname;
    }
}
