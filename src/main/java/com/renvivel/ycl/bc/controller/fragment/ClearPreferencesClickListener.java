/*
 * Calls Globals.clearSharedPreferences and confirms with a toast. The stored fragment reference is
 * not used by the click.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.Globals;

class ClearPreferencesClickListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    ClearPreferencesClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        Globals.clearSharedPreferences();
        Globals.showToast("Share Preference clean !!!");
    }
}
