/*
 * Opens the system location-source settings screen on click with a plain startActivity, so no
 * result comes back to this listener or the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    final EditLocationActivity activity;

    LocationSettingsClickListener(EditLocationActivity editLocationActivity) {
        activity = editLocationActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
