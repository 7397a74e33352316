/*
 * Reads and writes Cache rows (id, last-modified time, type, data) in the Contract.CACHE table.
 * Both database handles come from Database once, at construction; reads use the readable handle
 * and writes use the writable one. The single-ID lookup wraps its ID in a list and reuses the list
 * lookup. That lookup runs one IN query, logs errors instead of throwing, and orders the rows to
 * match the requested IDs.
 */
package com.renvivel.ycl.bc.model.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.ycl.bc.model.Cache;
import com.renvivel.ycl.bc.model.database.Contract;
import com.renvivel.ycl.bc.model.database.Database;
import com.renvivel.ycl.bc.model.database.Database.Utility;
import com.renvivel.utility.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CacheDao {

    /**
     * Private SQLiteDatabase.
     */
    private final SQLiteDatabase mReadableDatabase, mWritableDatabase;

    /**
     * Constructor.
     */
    public CacheDao() {
        mReadableDatabase = Database.getReadableDatabase();
        mWritableDatabase = Database.getWritableDatabase();
    }

    /**
     * Get Cache by ID from database.
     * @param id ID
     * @return Cache, null if failed.
     */
    public Cache getCacheByID(final String id) {
        // A null or empty id skips the query and yields null, the same result as an unknown ID.
        Cache result = null;

        if (id != null && !id.isEmpty()) {
            final List<String> ids = new ArrayList<>();
            ids.add(id);
            final List<Cache> caches = getCacheByID(ids);
            if (!caches.isEmpty()) {
                result = caches.get(0);
            }
        }

        return result;
    }

    /**
     * Get Caches by ID from database.
     * @param ids IDs
     * @return The list of Cache.
     */
    public List<Cache> getCacheByID(final List<String> ids) {
        final List<Cache> result = new ArrayList<>();
        Cursor cursor = null;

        // A null or empty list returns an empty list without querying.
        if (ids != null && !ids.isEmpty()) {
            try {
                final String[] columns = Contract.CACHE.getAllColumns();

                // whereArgs binds one value per id, so makePlaceholders(ids.size()) must produce
                // exactly that many placeholders.
                final String whereClause = Contract.CACHE.id.name + " IN ("  + Utility.makePlaceholders(ids.size()) + ")";
                final String[] whereArgs  = ids.toArray(new String[ids.size()]);

                cursor = mReadableDatabase.query(
                        false,
                        Contract.CACHE.TABLE_NAME,
                        columns,
                        whereClause, whereArgs,
                        null, null, null, null);
                if (null == cursor) {
                    DebugLog.error("Failed to query: cursor is null");
                } else if (!cursor.moveToFirst()) {
                    DebugLog.error("Failure of cursor.moveToFirst().");
                } else {
                    final int idx = cursor.getColumnIndex(Contract.CACHE.id.name);
                    final int idx2 = cursor.getColumnIndex(Contract.CACHE.lastModified.name);
                    final int idx3 = cursor.getColumnIndex(Contract.CACHE.type.name);
                    final int idx4 = cursor.getColumnIndex(Contract.CACHE.data.name);
                    // If any of the four columns is missing, no rows are read and the list stays
                    // empty.
                    if (idx < 0 || idx2 < 0 || idx3 < 0 || idx4 < 0) {
                        DebugLog.error("cursor.getColumnIndex() returned negative number");
                    } else {
                        do {
                            final Cache current = new Cache();
                            current.id = cursor.getString(idx);
                            // lastModified is stored as a long of epoch milliseconds.
                            current.lastModified = new Date(cursor.getLong(idx2));
                            current.type = cursor.getString(idx3);
                            current.data = cursor.getString(idx4);

                            result.add(current);
                        } while (cursor.moveToNext());

                        // Sort the result list by the input ids
                        Collections.sort(result, new Comparator<Cache>() {
                            @Override
                            public int compare(Cache lhs, Cache rhs) {
                                // Rows are reordered by each id's index in the request. For ids
                                // [b, a] and rows a, b, a gets 1 and b gets 0, giving [b, a].
                                return Integer.valueOf(ids.indexOf(lhs.id)).compareTo(ids.indexOf(rhs.id));
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Exceptions are only logged. Rows added before a failure inside the loop are
                // still returned, unsorted.
                DebugLog.error("Exception: ", e.getMessage());
            } finally {
                // The cursor is closed on every path, including errors and empty results.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return result;
    }

    /**
     * Insert the Cache into database.
     * @param data Caches that will be inserted.
     */
    public void insertAll(final Cache[] data) {
        Contract.CACHE.insertAll(mWritableDatabase, data);
    }

    /**
     * Replace the Cache in database.
     * @param cache Cache that will be replaced.
     */
    public void replace(final Cache cache) {
        // SQLiteDatabase.replace inserts the row, first deleting any row it conflicts with on a
        // unique key.
        mWritableDatabase.replace(Contract.CACHE.TABLE_NAME, null, Contract.CACHE.getContentValues(cache));
    }

    /**
     * Update the Cache in database.
     * @param cache Cache that will be updated.
     */
    public void update(final Cache cache) {
        // Only the row whose id equals cache.id changes. With no match nothing is written, so
        // unlike replace this never creates a row.
        final String whereClause = Contract.CACHE.id.name + " = ?";
        final String[] whereArgs  = { String.valueOf(cache.id) };

        mWritableDatabase.update(Contract.CACHE.TABLE_NAME, Contract.CACHE.getContentValues(cache), whereClause, whereArgs);
    }
}
