package com.renvivel.ycl.template;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.ycl.template.item.ItemValues;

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
        SQLiteDatabase db = TemplateManagers.getInstance().initDatabase().get();

        List<ItemValues> looks = TemplateManager.getLooks(new UIDataType.SourceType[] { UIDataType.SourceType.DEFAULT });
        assertEquals(3, looks.size());
        assertEquals("look_party", looks.get(2).getGuid());
        assertEquals("Party", new LocalizedString(looks.get(2).getName()).get());
        assertEquals(2, TemplateManagers.getLayerDao().listByPattern("eye_shadow_basic").size());
        String redSet = TemplateManagers.getBrushDao().get("lipstick_red").getColorSetId();
        assertEquals("C81E32", TemplateManagers.getColorDao().listBySetId(redSet).get(0).getColor());
        assertEquals(5, count(db, "Effect"));
    }

    private static long count(SQLiteDatabase db, String table) {
        return android.database.DatabaseUtils.queryNumEntries(db, table);
    }
}
