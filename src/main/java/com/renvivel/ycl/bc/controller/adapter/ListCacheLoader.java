/*
 * Reads a saved list of ids and its total size from the database cache into an in-memory
 * CacheList. The constructor sets a key and loads at once, and reloadWithKey switches key and
 * reloads. Every load clears first, so a failed read leaves the list empty rather than holding old
 * ids. Writes to the list are guarded by locking the CacheList object, which clear shares.
 */
package com.renvivel.ycl.bc.controller.adapter;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.Cache;
import com.renvivel.ycl.bc.model.database.Database;
import com.renvivel.utility.DebugLog;

import java.util.ArrayList;

public class ListCacheLoader {
    private final Cache.CacheList cacheList;
    final ModelListAdapter adapter;

    public ListCacheLoader(ModelListAdapter adapter, String cacheId) {
        this.adapter = adapter;
        cacheList = new Cache.CacheList();
        cacheList.idList = new ArrayList<>();
        reloadWithKey(cacheId);
    }

    public void reloadWithKey(String key) {
        cacheList.setKey(key);
        load();
    }

    public void load() {
        clear();

        // The lookup id comes from the key last set through reloadWithKey.
        Cache cache = Database.getCacheDao().getCacheByID(cacheList.getCacheId());

        if (cache == null) {
            DebugLog.error("Load cache<", cacheList.getCacheId(), ">: fail: db");
            return;
        }

        Cache.CacheList cacheListTmp = Model.parseFromJSON(Cache.CacheList.class, cache.data);
        // A record that parses but has no id list counts as a parse failure and leaves the list
        // empty.
        if (cacheListTmp == null || cacheListTmp.idList == null) {
            DebugLog.error("Load cache<", cacheList.getCacheId(), ">: fail: parse");
            return;
        }

        // update cache list
        synchronized (cacheList) {
            // Appending after the earlier clear means the list holds exactly the stored ids.
            cacheList.idList.addAll(cacheListTmp.idList);
            cacheList.totalSize = cacheListTmp.totalSize;
        }

        DebugLog.debug("Loaded cache<", cacheList.getCacheId(), ">: size:", cacheList.idList.size());
    }


    public void clear() {
        synchronized (cacheList) {
            cacheList.idList.clear();
            cacheList.totalSize = 0;
        }
    }
}
