/*
 * Future callback for the built-in template database. On success it logs the default look count
 * and sets templateReady; the camera info task sets permissionsReady the same way, and both then
 * call scheduleLaunch.
 */
package com.renvivel.ycl.activity;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.ycl.template.UIDataType;
import com.pf.common.guava.AbstractFutureCallback;

class SplashTemplateCallback extends AbstractFutureCallback<SQLiteDatabase> {
    final SplashActivity activity;

    SplashTemplateCallback(SplashActivity a) {
        activity = a;
    }

    @Override
    public void onSuccess(SQLiteDatabase db) {
        // db is passed on, but the looks are read through TemplateManager rather than through it.
        onTemplateParsed(db);
    }

    /**
     * Logs how many default-source looks exist, then sets templateReady before scheduleLaunch,
     * which reads the activity's flags right after.
     */
    public void onTemplateParsed(SQLiteDatabase db) {
        Globals.logMessage("built-in template parsed. There are "
                + TemplateManager.getLooks(new UIDataType.SourceType[]{UIDataType.SourceType.DEFAULT}).size()
                + " looks.");
        activity.templateReady = true;
        activity.scheduleLaunch();
    }
}
