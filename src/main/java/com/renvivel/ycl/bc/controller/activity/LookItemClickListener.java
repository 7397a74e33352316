/*
 * Item click handler for look grids. The look with id 4 starts the app through MakeupLauncher, or
 * opens its market page when neither of two packages is installed. Any other look opens its detail
 * screen. On the makeup page, a click made while editMode is 1 also calls enterEditMode.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torletro.youcammakeup.MakeupLauncher;
import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.renvivel.utility.IntentHelper;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.Look;

class LookItemClickListener extends AdapterItemClickListener<Look> {
    LookItemClickListener(UserGalleryAdapter<Look> adapter) {
        super(adapter);
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> plaAdapterView, View item, int position, long id) {
        Look look = adapter.getItem(position);
        if (look.id.longValue() == 4L) {
            // open the makeup app, or its store page when neither build is installed
            if (!IntentHelper.isPackageInstalled(item.getContext(), "com.torletro.youcammakeup") && !IntentHelper.isPackageInstalled(item.getContext(), "com.torletro.youcammakeupbeta")) {
                IntentHelper.openMarketPage(item.getContext(), "com.torletro.youcammakeup", Globals.referrerTag, Globals.referrerTag);
            } else {
                // The item's context must be an Activity, and this screen finishes right after the
                // other app is started.
                Intent intent = MakeupLauncher.createIntent((Activity) item.getContext());
                item.getContext().startActivity(intent);
                ((Activity) item.getContext()).finish();
            }
        } else {
            ActivityLauncher2.openLookDetail((Activity) item.getContext(), look.id.longValue(),
                    false);
        }
        // Only the makeup page's adapter is a MakeupLookAdapter, so the page check guards the cast
        // below.
        if (adapter.page == UserGalleryActivity.Page.MAKEUP) {
            MakeupLookAdapter mkadapter = (MakeupLookAdapter) adapter;
            // editMode 1 is the value for which MakeupLookAdapter shows delete buttons.
            // enterEditMode runs after the navigation above has already started.
            if (mkadapter.editMode == 1) {
                ((UserGalleryActivity) adapter.getContext()).enterEditMode(mkadapter);
            }
        }

    }
}
