/*
 * Caches network list results and later serves pages from that cache. cacheResults stores the id
 * of each Cacheable result in order, along with the total size. It also writes one list record
 * plus one record per model to the database. loadPage takes a window of those ids, fetches their
 * records in one lookup and parses them into spec.modelClass. The id list is guarded by locking
 * the CacheList object.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.Cache;
import com.renvivel.ycl.bc.model.database.Database;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class ListCacheStore {
    private final Cache.CacheList cacheList = new Cache.CacheList();
    /**
     * Supplies the model class that loadPage parses records into, so it must be set before
     * loadPage is called once ids exist.
     */
    CacheSpec<?> spec;

    public ListCacheStore() {
        cacheList.idList = new ArrayList<>();
    }

    public void saveToDatabase() {
        Cache cache;
        synchronized (cacheList) {
            // The list is copied into a Cache under the lock so that a concurrent append cannot
            // change it mid-copy. The database write happens outside the lock.
            cache = cacheList.toCache();
        }

        Database.getCacheDao().replace(cache);
        DebugLog.debug("Saved cache<", cacheList.getCacheId(),
                ">: size:", cacheList.idList.size());
    }

    public void clearCache() {
        synchronized (cacheList) {
            cacheList.idList.clear();
            cacheList.totalSize = 0;
        }
    }

    public void cacheResults(NetworkCommon.ListResult<? extends Model> pagedResult) {
        // A null or empty result leaves the current ids and total size untouched and writes
        // nothing.
        if (pagedResult == null || pagedResult.results == null || pagedResult.results.isEmpty()) {
            return; // no cache
        }

        // This local list shadows the field: this.cacheList is the id list, while cacheList here
        // collects per-model records to insert.
        List<Cache> cacheList = new ArrayList<>();
        synchronized (this.cacheList) {
            this.cacheList.totalSize = pagedResult.totalSize;

            for (Model model : pagedResult.results) {
                // Results that are not Cache.Cacheable are skipped, so they are neither listed nor
                // stored.
                if (Cache.Cacheable.class.isAssignableFrom(model.getClass())) {
                    this.cacheList.idList.add(((Cache.Cacheable) model).getCacheId());

                    cacheList.add(((Cache.Cacheable) model).toCache());
                }
            }
        }

        // Ids accumulate across calls until clearCache, so each new page is appended after those
        // already cached. The list record is replaced before the model records are inserted.
        saveToDatabase();
        Database.getCacheDao().insertAll(cacheList.toArray(new Cache[cacheList.size()]));
    }

    public NetworkCommon.ListResult<Model> loadPage(int offset, int limit) {
        NetworkCommon.ListResult<Model> result = null;
        // An offset outside the cached ids returns null instead of an empty page.
        if (offset >= 0 && offset < cacheList.idList.size()) {
            result = new NetworkCommon.ListResult<>();
            result.totalSize = (int) cacheList.totalSize;
            result.results = new ArrayList<>();

            List<String> list;
            synchronized (cacheList) {
                list = new ArrayList<>(cacheList.idList);
            }

            // For example, with 25 ids, offset 20 and limit 10, the end becomes 20 + min(10, 5) =
            // 25, so subList(20, 25) yields the last five ids. After this line, limit holds that
            // end index, and the log below prints it.
            offset = Math.min(offset, list.size());
            limit = offset + Math.min(limit, list.size() - offset);
            List<String> subList = list.subList(offset, limit);
            List<Cache> caches = Database.getCacheDao().getCacheByID(subList);

            // Missing records are skipped, so a page can hold fewer models than it has ids.
            for (Cache cache : caches) {
                if (cache != null) {
                    result.results.add(Model.parseFromJSON(spec.modelClass, cache.data));
                }
            }

            DebugLog.debug("Has cache<", cacheList.getCacheId(),
                    ">: offset:", offset,
                    ", limit:", limit,
                    ", totalSize:", result.totalSize,
                    "; ", result.results);
        } else {
            DebugLog.warn("No cache<", cacheList.getCacheId(), ">: offset:",
                    offset, ", limit:", limit);
        }

        return result;
    }
}
