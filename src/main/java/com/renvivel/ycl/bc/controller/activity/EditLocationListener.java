/*
 * Receives the location lookup result for EditLocationActivity: a found address puts its city name
 * into cityText, swaps in the located icon and hides the waiting indicator.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.utility.location.AddressInfo;
import com.renvivel.ycl.utility.location.LocationCallback;

class EditLocationListener implements LocationCallback {
    final EditLocationActivity activity;

    EditLocationListener(EditLocationActivity editLocationActivity) {
        activity = editLocationActivity;
    }

    @Override
    public void onLocationFound(AddressInfo addressInfo) {
        activity.cityText.setText(addressInfo.cityName);
        activity.locationIcon.setImageResource(R.drawable.ycl_mylocation_location);
        // INVISIBLE rather than GONE keeps the indicator's layout space.
        activity.waitingCursor.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLocationFailed() {
    }
}
