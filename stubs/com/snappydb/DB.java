// Stand-in for SnappyDB (com.snappydb.DB): a key-value store. Only the calls the app makes.
package com.snappydb;

public interface DB {
    void put(String key, Object value) throws SnappydbException;

    /** Throws SnappydbException when the key is not stored. */
    <T> T get(String key, Class<T> className) throws SnappydbException;

    long getLong(String key) throws SnappydbException;

    /** The stored keys that start with prefix, in key order. */
    String[] findKeys(String prefix) throws SnappydbException;
}
