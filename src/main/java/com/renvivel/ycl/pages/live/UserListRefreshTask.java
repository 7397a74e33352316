package com.renvivel.ycl.pages.live;

/**
 * Scheduled by UserListUpdater: loads the audience list again, whose reply schedules the next
 * refresh.
 */
final class UserListRefreshTask implements Runnable
{
    final UserListUpdater updater;

    UserListRefreshTask(UserListUpdater updater)
    {
        this.updater = updater;
    }

    @Override
    public void run()
    {
        updater.adapter.adapter.loadUsers(updater.adapter.liveId);
    }
}
