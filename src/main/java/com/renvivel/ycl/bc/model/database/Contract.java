package com.renvivel.ycl.bc.model.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.ycl.bc.model.Cache;

/**
 * The tables of the cache database.
 */
public class Contract
{
    public static class Column
    {
        public final String name;
        public final String type;

        Column(String name, String type)
        {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * One row per cached model: its cache id, when it was stored (milliseconds), its class name
     * and its JSON.
     */
    public static class CACHE
    {
        public static final String TABLE_NAME = "CACHE";
        public static final Column id = new Column("id", "TEXT PRIMARY KEY");
        public static final Column lastModified = new Column("lastModified", "INTEGER");
        public static final Column type = new Column("type", "TEXT");
        public static final Column data = new Column("data", "TEXT");
        static final Column[] COLUMNS = {id, lastModified, type, data};

        public static String[] getAllColumns()
        {
            String[] names = new String[COLUMNS.length];
            for (int i = 0; i < COLUMNS.length; i++)
                names[i] = COLUMNS[i].name;
            return names;
        }

        static String createTable()
        {
            StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_NAME + " (");
            for (int i = 0; i < COLUMNS.length; i++)
                sql.append(i == 0 ? "" : ", ").append(COLUMNS[i].name).append(' ').append(COLUMNS[i].type);
            return sql.append(')').toString();
        }

        public static ContentValues getContentValues(Cache cache)
        {
            ContentValues values = new ContentValues();
            values.put(id.name, cache.id);
            values.put(lastModified.name, cache.lastModified != null ? cache.lastModified.getTime() : System.currentTimeMillis());
            values.put(type.name, cache.type);
            values.put(data.name, cache.data);
            return values;
        }

        /**
         * Stores every cache in one transaction, replacing rows of the same id.
         */
        public static void insertAll(SQLiteDatabase db, Cache[] caches)
        {
            db.beginTransaction();
            try
            {
                for (Cache cache : caches)
                    db.replace(TABLE_NAME, null, getContentValues(cache));
                db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }
        }
    }
}
