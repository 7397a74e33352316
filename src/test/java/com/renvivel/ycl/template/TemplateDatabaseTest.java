/*
 * Checks, under Robolectric, that the first initDatabase call fills the template database from the
 * built-in assets, then reads back looks, layers, brushes, colours and the Effect row count
 * through the DAOs.
 */
package com.renvivel.ycl.template;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateDatabaseTest {

    /**
     * The first open of the template database (SplashActivity's initDatabase) fills it from the
     * built-in template XML in assets.
     */
    @Test
    public void firstStartLoadsBuiltinTemplate() throws Exception {
        // The returned database handle is kept for the raw row count at the end.
        SQLiteDatabase db = TemplateManagers.getInstance().initDatabase().get();

        List<TemplateEffect> looks = TemplateManager.getLooks(new UIDataType.SourceType[] { UIDataType.SourceType.DEFAULT });
        assertEquals(3, looks.size());
        assertEquals("Party", looks.get(2).getName());
        assertEquals(3, looks.get(2).getBeautyLooks().size());
        assertEquals(2, TemplateManagers.getLayerDao().listByPattern("eye_shadow_basic").size());
        // The lipstick colour is found in two steps: the brush gives a colour set id, and the
        // first colour of that set must be C81E32.
        String redSet = TemplateManagers.getBrushDao().get("lipstick_red").getColorSetId();
        assertEquals("C81E32", TemplateManagers.getColorDao().listBySetId(redSet).get(0).getColor());
        // Counted straight from the table with DatabaseUtils, not through a DAO.
        assertEquals(5, count(db, "Effect"));
    }

    private static long count(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }
}
