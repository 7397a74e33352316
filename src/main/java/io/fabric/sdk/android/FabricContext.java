/*
 * A context wrapper that keeps one component's storage apart from the host's. Each storage lookup
 * is rebuilt under a subdirectory, and preference names get a prefix; every other call goes to the
 * base context.
 */
package io.fabric.sdk.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Redirects files, caches and databases into the subdirectory, and prefixes preference names with
 * prefix.
 */
class FabricContext extends ContextWrapper {
    private final String subdirectory;
    private final String prefix;

    public FabricContext(Context baseContext, String prefix, String subdirectory) {
        super(baseContext);
        this.prefix = prefix;
        this.subdirectory = subdirectory;
    }

    @Override
    public File getDatabasePath(String databaseName) {
        // Takes the parent of the base database path and inserts the subdirectory, so
        // databases/foo.db becomes databases/<subdirectory>/foo.db. The result of mkdirs is not
        // checked.
        File dbfd = new File(super.getDatabasePath(databaseName).getParentFile(), this.subdirectory);
        dbfd.mkdirs();
        return new File(dbfd, databaseName);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // mode is ignored; the database opens at the redirected path.
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name), factory);
    }

    @Override
    @TargetApi(11)
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(this.getDatabasePath(name).getPath(), factory, errorHandler);
    }

    @Override
    public File getFilesDir() {
        // Unlike getDatabasePath, these directory methods create nothing, so callers must create
        // the directory before writing into it.
        return new File(super.getFilesDir(), this.subdirectory);
    }

    @Override
    @TargetApi(8)
    public File getExternalFilesDir(String type) {
        // If the base returns null, as it does when external storage is unavailable, new
        // File(null, subdirectory) gives a bare relative path.
        return new File(super.getExternalFilesDir(type), this.subdirectory);
    }

    @Override
    public File getCacheDir() {
        return new File(super.getCacheDir(), this.subdirectory);
    }

    @Override
    @TargetApi(8)
    public File getExternalCacheDir() {
        return new File(super.getExternalCacheDir(), this.subdirectory);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // A prefix "p" with the name "settings" opens the preferences file "p:settings".
        return super.getSharedPreferences(this.prefix + ":" + name, mode);
    }
}
