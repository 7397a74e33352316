/*
 * Lazily creates process-wide singletons and returns the same instance on every later call: a
 * helper built from Globals.getInstance(), a readable and a writable database handle opened
 * through that one helper, and two DAO objects. Each accessor is static synchronized on the class,
 * so concurrent first calls create each object only once.
 */
package com.renvivel.ycl.bc.model.database;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.database.dao.CacheDao;
import com.renvivel.ycl.bc.model.database.dao.PostsDao;

public abstract class Database {

    private static DatabaseOpenHelper mDatabaseOpenHelper;

    private static SQLiteDatabase mReadableDatabase;
    private static SQLiteDatabase mWritableDatabase;

    private static PostsDao mPostsDao;
    private static CacheDao mCacheDao;

    private static synchronized DatabaseOpenHelper getDatabaseOpenHelper() {
        if (mDatabaseOpenHelper == null) {
            mDatabaseOpenHelper = new DatabaseOpenHelper(Globals.getInstance());
        }
        return mDatabaseOpenHelper;
    }

    public static synchronized SQLiteDatabase getReadableDatabase() {
        if (mReadableDatabase == null) {
            mReadableDatabase = getDatabaseOpenHelper().getReadableDatabase();
        }
        return mReadableDatabase;
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (mWritableDatabase == null) {
            mWritableDatabase = getDatabaseOpenHelper().getWritableDatabase();
        }
        return mWritableDatabase;
    }

    public static synchronized PostsDao getPostsDao() {
        if (mPostsDao == null) {
            mPostsDao = new PostsDao();
        }
        return mPostsDao;
    }

    public static synchronized CacheDao getCacheDao() {
        if (mCacheDao == null) {
            mCacheDao = new CacheDao();
        }
        return mCacheDao;
    }

    public static class Utility {
        /** Builds a comma-separated list of {@code size} SQL "?" placeholders. */
        public static String makePlaceholders(int size) {
            // The capacity is the exact output length, for example size 3 gives 5 characters
            // "?,?,?". Size must be at least 1, because zero gives capacity -1 and the constructor
            // throws.
            StringBuilder builder = new StringBuilder(size * 2 - 1);
            builder.append('?');
            // Starts at 1 because the first "?" is already appended without a comma.
            for (int i = 1; i < size; i++) {
                builder.append(",?");
            }
            return builder.toString();
        }
    }
}
