/*
 * Read-through cache over a SnappyDB store for diamond statistics, per-user info and the gift
 * list. Each getter returns an already completed future when a fresh entry is stored, and
 * otherwise starts a fetch task on a shared pool; that task writes the result back through the put
 * methods before completing the future. Every store access locks on the static db object. Diamond
 * and gift ages compare stored System.nanoTime readings, while user info uses wall-clock time.
 */
package com.renvivel.ycl.network;

import android.os.AsyncTask;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.renvivel.model.Model;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Cache;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.UserInfo;
import com.pf.common.utility.Log;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class  SimpleDbCache
{
    /**
     * A diamond entry older than one hour of nanoTime is fetched again.
     */
    private static final long diamondTtlNanos = TimeUnit.HOURS.toNanos(1);

    /**
     * Compared with the stored Cache's lastModified, so it is in wall-clock milliseconds.
     */
    private static final long userInfoTtlMillis = TimeUnit.HOURS.toMillis(1);

    /**
     * The gift list counts as fresh for one day after the last gift was stored.
     */
    private static final long giftTtlNanos = TimeUnit.DAYS.toNanos(1);

    /**
     * Shared by every fetch task, so up to 20 fetches can run at the same time.
     */
    private static final Executor executor = Executors.newFixedThreadPool(20);

    /**
     * Opened by the constructor and used as the lock by every read and write below.
     */
    private static com.snappydb.DB db;

    /**
     * Runs once, through CacheHolder; an error while opening the store is only logged.
     */
    SimpleDbCache()
    {
        try
        {
            db = new com.snappydb.SnappyDB.Builder(Globals.getInstance().getApplicationContext())
                    .directory(Globals.getInstance().getDbDirectory("SimpleDb"))
                    .name("SimpleDb").build();

        } catch (SnappydbException e)
        {
            Log.error("SimpleDb", "", e);
        }
    }

    public static SimpleDbCache getInstance()
    {
        return CacheHolder.instance;
    }

    public ListenableFuture<DiamondCacheEntry> getDiamond()
    {

        synchronized (db)
        {
            // get from cache
            DiamondCacheEntry entry;
            try
            {
                // A read error is logged and handled like a miss by fetching again.
                entry = db.get("DIAMOND_CACHE", DiamondCacheEntry.class);
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "getDiamond", e);
                return fetchDiamond();
            }

            // The lock is held only while the fetch is started, not until it completes.
            if (entry != null && !isDiamondExpired(entry))
            {
                return Futures.immediateFuture(entry);
            }
            return fetchDiamond();
        }
    }

    public ListenableFuture<UserInfo> getUserInfo(long userId)
    {
        synchronized (db)
        {
            // get from cache
            Cache cache;
            UserInfo info;
            try
            {
                // Example: user 42 is read from key USER_INFO_CACHE42.
                String key = "USER_INFO_CACHE" + userId;
                cache = db.get(key, Cache.class);

                info = Model.parseFromJSON(UserInfo.class, cache.data);
                // Only a parsed, unexpired entry is returned directly; anything else, including a
                // read error, falls through to fetchUserInfo.
                if (info != null && !isUserInfoExpired(info.id, cache))
                {
                    return Futures.immediateFuture(info);
                }
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "", e);
            }

            return fetchUserInfo(userId);
        }
    }


    public ListenableFuture<Live.GiftList> getGiftList()
    {
        // This is null after a store error and empty when nothing is cached, and both lead to a
        // fetch.
        List<Live.Gift> list = getCachedGifts();
        if (list != null && !list.isEmpty() && !isGiftListExpired())
        {
            Live.GiftList giftList = new Live.GiftList();
            // The cast holds because getCachedGifts always builds an ArrayList.
            giftList.gifts = (ArrayList<Live.Gift>) list;
            return Futures.immediateFuture(giftList);
        }

        return fetchGiftList();

    }

    public Live.Gift getGift(int giftId)
    {
        synchronized (db)
        {
            Live.Gift gift = null;
            try
            {
                gift = db.get("GIFT_CACHE" + giftId, Live.Gift.class);
                // The refresh runs in the background and its future is dropped, so this call still
                // returns null and the gift only appears on a later call.
                if (gift == null)
                {
                    // not cached, refresh the gift list
                    fetchGiftList();
                }
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "", e);
            }
            return gift;
        }
    }

    public List<Live.Gift> getCachedGifts()
    {
        synchronized (db)
        {
            List<Live.Gift> list = null;
            try
            {
                 list = new ArrayList<>();
                // findKeys matches by prefix, so GIFT_CACHE_TIME_OUT comes back too; its suffix
                // fails Integer parsing and the catch below skips it.
                String[] keys = db.findKeys("GIFT_CACHE");
                int index;
                for (String key : keys)
                {
                    if (key.startsWith("GIFT_CACHE"))
                    {
                        try
                        {
                            // Example: for GIFT_CACHE12 the prefix is at 0, leaving the suffix 12.
                            index = key.lastIndexOf("GIFT_CACHE");
                            // getGift takes the db lock again, which Java's reentrant monitors
                            // allow on this thread.
                            list.add(getGift(Integer.valueOf(key.substring(index + "GIFT_CACHE".length()))));
                        } catch (Throwable e)
                        {
                            Log.error("SimpleDb", "", e);
                        }
                    }
                }

                // Callers receive gifts in Live.Gift's natural order, not in key order.
                Collections.sort(list, new GiftComparator(this));

            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "", e);
                // A key lookup error discards any partial list, so callers see null rather than
                // some of the gifts.
                list = null;
            }
            return list;
        }
    }

    public boolean putDiamond(DiamondCacheEntry entry)
    {
        synchronized (db)
        {
            try
            {
                // One fixed key, so each put replaces the previous diamond entry.
                db.put("DIAMOND_CACHE", entry);
                return true;
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "putDiamond", e);
                return false;
            }
        }
    }

    static boolean putUserInfo(final long userId, Cache entry)
    {
        synchronized (db)
        {
            try
            {
                db.put("USER_INFO_CACHE" + userId, entry);
                return true;
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "putUser", e);
                return false;
            }
        }
    }

    final void putGift(final int giftId, Live.Gift entry)
    {
        synchronized (db)
        {
            try
            {
                db.put("GIFT_CACHE" + giftId, entry);

                // The timestamp is shared by all gifts and rewritten on each put, so the list's
                // age runs from the latest stored gift.
                db.put("GIFT_CACHE_TIME_OUT", Long.valueOf(System.nanoTime()));
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "", e);
            }
        }
    }

    public ListenableFuture<DiamondCacheEntry> fetchDiamond()
    {
        SettableFuture<DiamondCacheEntry> future = SettableFuture.create();
        AsyncTask<Void, Void, Payment.statisticResponse> task = new StatisticFetchTask(this, future);
        // Runs on the shared pool rather than AsyncTask's default serial executor, so fetches of
        // different kinds can overlap; the returned future completes later.
        task.executeOnExecutor(executor);
        return future;
    }

    public ListenableFuture<UserInfo> fetchUserInfo(long userId)
    {
        SettableFuture<UserInfo> future = SettableFuture.create();
        AsyncTask<Void, Void, UserInfo> task = new UserInfoFetchTask(this, userId, future);
        task.executeOnExecutor(executor);
        return future;
    }

    public ListenableFuture<Live.GiftList> fetchGiftList()
    {
        SettableFuture<Live.GiftList> future = SettableFuture.create();
        AsyncTask<Void, Void, Live.GiftList> task = new GiftListFetchTask(this, future);
        task.executeOnExecutor(executor);
        return future;
    }

    private static boolean isDiamondExpired(DiamondCacheEntry entry)
    {
        // Example: stored at 100 s and read at 4000 s gives 3900 s, over the 3600 s limit, so
        // expired; a reading below the stored one also counts as expired.
        long age = System.nanoTime() - entry.timestamp;
        return age < 0 || age > diamondTtlNanos;
    }

    /**
     * Check if the {@link UserInfo} is expired in the cache.
     *
     * @return Whether the {@link UserInfo} is expired in the cache.
     */
    private static boolean isUserInfoExpired(final long userId, Cache cache)
    {
        // Example: stored 30 minutes ago gives 1,800,000 ms, under 3,600,000 ms, so still fresh.
        long userCacheTime = System.currentTimeMillis() - cache.lastModified.getTime();
        return userCacheTime > userInfoTtlMillis;
    }

    private static boolean isGiftListExpired()
    {
        synchronized (db)
        {
            try
            {
                // Any read error is logged and counts as expired through the return below.
                long timeOut  = (db.getLong("GIFT_CACHE_TIME_OUT"));
                long cacheTime = System.nanoTime() - timeOut;
                return cacheTime < 0 || cacheTime > giftTtlNanos;
            } catch (SnappydbException e)
            {
                Log.error("SimpleDb", "",e);
            }
            return true;

        }
    }

}
