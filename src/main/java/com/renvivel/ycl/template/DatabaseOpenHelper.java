/*
 * Builds the template schema from the paired TABLES and COLUMNS arrays, and uses a flag to carry
 * work out of SQLiteOpenHelper's create and downgrade callbacks. The overridden
 * getWritableDatabase opens the database, then reads and clears that flag: after a downgrade it
 * deletes the files and opens again, and a new database gets the built-in template loaded.
 * Upgrades do nothing.
 */
package com.renvivel.ycl.template;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pf.common.utility.Log;
import com.renvivel.ycl.template.color.ColorDao;
import com.renvivel.ycl.template.color.ColorValues;
import com.renvivel.ycl.template.color.TransitionDao;
import com.renvivel.ycl.template.color.TransitionValues;
import com.renvivel.ycl.template.effect.EffectDao;
import com.renvivel.ycl.template.effect.EffectValues;
import com.renvivel.ycl.template.item.BrushDao;
import com.renvivel.ycl.template.item.BrushValues;
import com.renvivel.ycl.template.item.ItemDao;
import com.renvivel.ycl.template.item.ItemValues;
import com.renvivel.ycl.template.item.PartDao;
import com.renvivel.ycl.template.layer.LayerDao;
import com.renvivel.ycl.template.layer.LayerValues;
import com.renvivel.ycl.template.pattern.PatternDao;
import com.renvivel.ycl.template.pattern.PatternSourceDao;
import com.renvivel.ycl.template.pattern.PatternSourceValues;
import com.renvivel.ycl.template.shape.ShapeDao;
import com.renvivel.ycl.template.style.StyleDao;

import java.io.File;

/**
 * The template database. A new database gets the built-in template parsed into it; one written by
 * a newer version of the app is replaced. Both happen right after the open, once the database can
 * be handed to the DAOs.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseOpenHelper";
    private static final String DATABASE_NAME = "template.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * What to do with the database after it is opened.
     */
    public enum RecoverType {
        NONE,
        REPLACE_DB,
        REPARSE_BUILTIN
    }

    /**
     * Read in parallel with COLUMNS by index, so both arrays need the same order and length; the
     * two LayerDao tables share LayerValues.COLUMNS.
     */
    private static final String[] TABLES = { PatternDao.TABLE, PatternSourceDao.TABLE, ColorDao.TABLE, LayerDao.TABLE, LayerDao.OVERLAY_TABLE, ShapeDao.TABLE,
            ItemDao.TABLE, BrushDao.TABLE, PartDao.TABLE, StyleDao.TABLE, EffectDao.TABLE, TransitionDao.TABLE };

    /**
     * Each entry goes into CREATE TABLE as written, so a bare name makes a column with no declared
     * type.
     */
    private static final String[][] COLUMNS = { PatternColumns.getColumnNames(), PatternSourceValues.COLUMNS, ColorValues.COLUMNS, LayerValues.COLUMNS,
            LayerValues.COLUMNS, TemplateColumns.getColumnNames(), ItemValues.COLUMNS, BrushValues.COLUMNS,
            { "PaletteGUID", "StyleGUID", "InnerRatio", "FeatherStrength", "Max" }, { "GUID", "Name", "InnerRatio", "FeatherStrength", "Ext1", "Ext2", "Ext3" },
            EffectValues.COLUMNS, TransitionValues.COLUMNS };

    private final Context context;
    /**
     * Set while super.getWritableDatabase runs the callbacks and consumed as soon as it returns,
     * so it covers one open only.
     */
    private RecoverType recoverType = RecoverType.NONE;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (int i = 0; i < TABLES.length; i++) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLES[i]).append(" (");
            for (int j = 0; j < COLUMNS[i].length; j++) {
                // For table T with columns a and b this yields CREATE TABLE T (a, b).
                sql.append(j == 0 ? "" : ", ").append(COLUMNS[i][j]);
            }
            db.execSQL(sql.append(")").toString());
        }
        recoverType = RecoverType.REPARSE_BUILTIN;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        recoverType = RecoverType.REPLACE_DB;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = super.getWritableDatabase();
        // Reset before acting, so the nested getWritableDatabase call below starts from NONE
        // unless onCreate sets the flag again.
        RecoverType type = recoverType;
        recoverType = RecoverType.NONE;
        switch (RecoverTypeSwitchMap.RECOVER_TYPE[type.ordinal()]) {
        case 1:
            Log.debug(TAG, "replace database");
            close();
            File directory = context.getDatabasePath(DATABASE_NAME).getParentFile();
            // listFiles gives null when the folder cannot be listed, and then nothing is deleted.
            File[] files = directory.listFiles(new PrefixFileFilter(DATABASE_NAME));
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            // Once the files are gone the reopen creates a new database, whose onCreate sets
            // REPARSE_BUILTIN, so this nested call loads the built-in template.
            return getWritableDatabase();
        case 2:
            Log.debug(TAG, "parse built-in template");
            // The result of loadTemplate is not used; after a parse error the database is returned
            // with its tables still empty.
            TemplateManager.loadTemplate(TemplateManager.BUILTIN_PATH, TemplateManager.BUILTIN_XML, UIDataType.SourceType.DEFAULT);
            return db;
        default:
            return db;
        }
    }
}
