/*
 * Receives the audience list requested by AudienceAdapter.loadUsers. It hands the list, together
 * with this callback, to a UserListUpdater run on the UI thread.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.utility.AsyncCallback;

class UserListCallback extends AsyncCallback {
    final AudienceAdapter adapter;
    final long liveId;

    UserListCallback(AudienceAdapter adapter, long liveId) {
        this.adapter = adapter;
        this.liveId = liveId;
    }

    @Override
    protected void onDone(Object result) {
        // The result is cast to Live.UserList, so any other type throws ClassCastException here.
        this.handleUserList((Live.UserList) result);
    }

    protected void handleUserList(Live.UserList list) {
        Globals.runOnUiThread(new UserListUpdater(this, list));
    }
}
