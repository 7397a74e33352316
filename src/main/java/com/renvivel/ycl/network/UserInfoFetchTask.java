package com.renvivel.ycl.network;

import android.os.AsyncTask;

import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.pf.common.utility.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Fetches one user's info within one second, caches it, and always completes the future, even with
 * null.
 */
class UserInfoFetchTask extends AsyncTask<Void, Void, UserInfo>
{
    final SimpleDbCache cache;
    final long userId;
    final SettableFuture future;
    UserInfoFetchTask(SimpleDbCache cache, final long userId, SettableFuture future)
    {
        this.cache = cache;
        this.userId = userId;
        this.future = future;
    }

    /**
     * Fetch the {@link UserInfo} for the given {@link #userId}.
     *
     * @param params Not used.
     * @return The {@link UserInfo} to deliver, {@code null} if the request failed or timed out.
     */
    @Override
    protected UserInfo doInBackground(Void... params)
    {
        return loadUserInfo(params);
    }

    /**
     * Dump the results to the {@link #cache} and then give them to the {@link #future}.
     *
     * @param userInfo The result to dump.
     */
    @Override
    protected void onPostExecute(UserInfo userInfo)
    {
        deliverUserInfo(userInfo);
    }
    protected UserInfo loadUserInfo(Void... params)
    {
        UserInfo userInfo = null;
        try
        {
            // The limit bounds how long a pool thread is held; on expiry the method returns null
            // instead of waiting on.
            userInfo = NetworkUser.userInfo(userId, AccountManager.getUserId(), AccountManager.getAccountToken())
                    .then(new UserInfoPassThroughTask(this))
                    // wait at most one second
                    .get(1, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | CancellationException e)
        {
            Log.error("SimpleDb", "",e);
        } catch (TimeoutException e)
        {
            // Timeouts are logged with the user id, separately from request failures.
            Log.error("SimpleDb", "Fetch user info timeout: " + userId,e);
        }
        return userInfo;
    }
    protected void deliverUserInfo(UserInfo userInfo)
    {
        super.onPostExecute(userInfo);

        // Only a non-null result is cached. Unlike the diamond and gift tasks, the future below is
        // set even for null, so callers must handle null.
        if (userInfo != null) SimpleDbCache.putUserInfo(userId, userInfo.toCache());

        // give the result to the rest of the app
        future.set(userInfo);
    }
}
