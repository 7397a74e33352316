/*
 * Puts a fetched user list into the adapter, schedules the next refresh after the list's expiry
 * time in seconds, then redraws.
 */
package com.renvivel.ycl.pages.live;

import com.renvivel.ycl.bc.model.Live;

import java.util.concurrent.TimeUnit;

class UserListUpdater implements Runnable
{

    final UserListCallback adapter;

    final Live.UserList list;

    UserListUpdater(final UserListCallback adapter, final Live.UserList list)
    {
        this.adapter = adapter;
        this.list = list;
    }

    public void run()
    {
        // A null list or a shut-down executor ends the refresh cycle, since nothing new is
        // scheduled.
        if (list == null || adapter.adapter.executor.isShutdown())
        {
            return;
        }

        adapter.adapter.users = list.users;
        // For example, an expireTime of 30 runs the refresh task 30 seconds later.
        adapter.adapter.executor.schedule(new UserListRefreshTask(this), list.expireTime.intValue(),
                TimeUnit.SECONDS);
        adapter.adapter.notifyDataSetChanged();
    }
}
