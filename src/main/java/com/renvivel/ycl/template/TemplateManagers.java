/*
 * A process-wide access point for the template database. It lazily creates one DatabaseOpenHelper,
 * one cached writable database, and one instance of each DAO. All static getters are synchronized
 * on the class, so they share a single lock. The lock is held through each first construction:
 * while getWritableDatabase opens the database, every other getter waits. initDatabase runs the
 * open on its own single-thread executor instead of the calling thread.
 */
package com.renvivel.ycl.template;

import android.database.sqlite.SQLiteDatabase;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.template.color.ColorDao;
import com.renvivel.ycl.template.color.TransitionDao;
import com.renvivel.ycl.template.effect.EffectDao;
import com.renvivel.ycl.template.item.BrushDao;
import com.renvivel.ycl.template.item.ItemDao;
import com.renvivel.ycl.template.item.PartDao;
import com.renvivel.ycl.template.layer.LayerDao;
import com.renvivel.ycl.template.pattern.PatternDao;
import com.renvivel.ycl.template.pattern.PatternSourceDao;
import com.renvivel.ycl.template.shape.ShapeDao;
import com.renvivel.ycl.template.style.StyleDao;
import com.renvivel.ycl.template.texture.TextureDao;

import java.util.concurrent.Executors;

public class TemplateManagers {
    private static final TemplateManagers INSTANCE = new TemplateManagers();

    /**
     * A single worker thread, so database opens submitted through initDatabase run one at a time,
     * in the order they were submitted.
     */
    private final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());

    /**
     * Null until the first getOpenHelper call; it is never reset after that.
     */
    private static DatabaseOpenHelper openHelper;
    private static SQLiteDatabase writableDatabase;
    private static PatternDao patternDao;
    private static ShapeDao shapeDao;
    private static TextureDao textureDao;

    private static LayerDao layerDao;
    private static ColorDao colorDao;
    private static ItemDao itemDao;
    private static BrushDao brushDao;
    private static PartDao partDao;
    private static PatternSourceDao patternSourceDao;
    private static StyleDao styleDao;
    private static EffectDao effectDao;
    private static TransitionDao transitionDao;

    public static TemplateManagers getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the template database off the calling thread; a new database is filled from the
     * built-in template before the future completes.
     */
    public ListenableFuture<SQLiteDatabase> initDatabase() {
        // getOpenHelper runs on the calling thread; only getWritableDatabase on the helper runs on
        // the worker thread.
        return executor.submit(new OpenDatabaseCallable(getOpenHelper()));
    }

    public synchronized static DatabaseOpenHelper getOpenHelper() {
        // The helper is built with the Globals singleton, so Globals must be ready before the
        // first call.
        if (openHelper == null) {
            Globals globals = Globals.getInstance();
            openHelper = new DatabaseOpenHelper(globals);
        }
        return openHelper;
    }

    public synchronized static SQLiteDatabase getWritableDatabase() {
        // The first call opens the database on the caller's thread while holding the class lock.
        // This is separate from initDatabase, so it can run before that future completes.
        if (writableDatabase == null) {
            writableDatabase = getOpenHelper().getWritableDatabase();
        }
        return writableDatabase;
    }

    public synchronized static PatternDao getPatternDao() {
        // Each DAO getter follows this pattern: it creates the DAO on first use and returns the
        // same instance after that. It shares the class lock with the other getters.
        if (patternDao == null) {
            patternDao = new PatternDao();
        }
        return patternDao;
    }

    public synchronized static ShapeDao getShapeDao() {
        if (shapeDao == null) {
            shapeDao = new ShapeDao();
        }
        return shapeDao;
    }

    public synchronized static TextureDao getTextureDao() {
        if (textureDao == null) {
            textureDao = new TextureDao();
        }
        return textureDao;
    }

    public synchronized static LayerDao getLayerDao() {
        if (layerDao == null) {
            layerDao = new LayerDao();
        }
        return layerDao;
    }

    public synchronized static ColorDao getColorDao() {
        if (colorDao == null) {
            colorDao = new ColorDao();
        }
        return colorDao;
    }

    public synchronized static ItemDao getItemDao() {
        if (itemDao == null) {
            itemDao = new ItemDao();
        }
        return itemDao;
    }

    public synchronized static BrushDao getBrushDao() {
        if (brushDao == null) {
            brushDao = new BrushDao();
        }
        return brushDao;
    }

    public synchronized static PartDao getPartDao() {
        if (partDao == null) {
            partDao = new PartDao();
        }
        return partDao;
    }

    public synchronized static PatternSourceDao getPatternSourceDao() {
        if (patternSourceDao == null) {
            patternSourceDao = new PatternSourceDao();
        }
        return patternSourceDao;
    }

    public synchronized static StyleDao getStyleDao() {
        if (styleDao == null) {
            styleDao = new StyleDao();
        }
        return styleDao;
    }

    public synchronized static EffectDao getEffectDao() {
        if (effectDao == null) {
            effectDao = new EffectDao();
        }
        return effectDao;
    }

    public synchronized static TransitionDao getTransitionDao() {
        if (transitionDao == null) {
            transitionDao = new TransitionDao();
        }
        return transitionDao;
    }
}
