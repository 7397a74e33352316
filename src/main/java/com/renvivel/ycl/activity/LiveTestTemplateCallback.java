/*
 * Future callback for the built-in template database. On success it logs the default look count
 * and sets databaseReady. The camera info task sets cameraReady the same way, and both then call
 * tryStart.
 */
package com.renvivel.ycl.activity;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.ycl.template.UIDataType;
import com.pf.common.guava.AbstractFutureCallback;

class LiveTestTemplateCallback extends AbstractFutureCallback<SQLiteDatabase> {
    final LiveTestActivity activity;

    LiveTestTemplateCallback(LiveTestActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(SQLiteDatabase db) {
        // db is passed on, but onTemplateParsed reads the looks through TemplateManager rather
        // than through it.
        onTemplateParsed(db);
    }

    /**
     * Logs how many default-source looks exist, then sets databaseReady before tryStart, which reads
     * the activity's state right after.
     */
    public void onTemplateParsed(SQLiteDatabase db) {
        Globals.logMessage("built-in template parsed. There are "
                + TemplateManager.getLooks(new UIDataType.SourceType[]{UIDataType.SourceType.DEFAULT}).size()
                + " looks.");
        activity.databaseReady = true;
        activity.tryStart();
    }
}
