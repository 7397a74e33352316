// Stand-in for the Facebook SDK (com.facebook): the signed-in user's token. There is no Facebook here,
// so no one is ever signed in; clearing it is all the app does.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private AccessToken() {
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
