/*
 * A Cache record pairs an id and timestamp with a serialized data string and a type name.
 * Cacheable objects build such records under their own id, and CacheList uses this to store a list
 * of ids with a total size. setKey must run before getCacheId or toCache, or the id is null.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.Date;

public class Cache extends Model {
    public String id;
    public Date lastModified;
    public String data;
    public String type;

    public interface Cacheable {
        public String getCacheId();

        public Cache toCache();
    }

    public static class CacheList extends Model implements Cacheable {
        private String mCacheId;
        public long totalSize;
        public ArrayList<String> idList;

        public void setKey(String key) {
            // The id is prefixed with the simple class name, so key "feed" gives "CacheList_feed".
            mCacheId = CacheList.class.getSimpleName() + "_" + key;
        }

        @Override
        public String getCacheId() {
            return mCacheId;
        }

        @Override
        public Cache toCache() {
            Cache cache = new Cache();
            cache.id = getCacheId();
            cache.lastModified = new Date(System.currentTimeMillis());
            cache.type = CacheList.class.getName();
            // The data is whatever toString returns for this list.
            cache.data = toString();
            return cache;
        }
    }
}
