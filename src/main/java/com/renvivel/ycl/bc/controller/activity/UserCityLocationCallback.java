/*
 * Fills the profile city row when a location lookup succeeds. It hides the row's hint, shows the
 * city name in its text view and saves the city in shared preferences under userLocation.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.utility.SharedPrefs;
import com.renvivel.ycl.utility.location.AddressInfo;
import com.renvivel.ycl.utility.location.LocationCallback;
import com.rockerhieu.emojicon.EmojiconTextView;

class UserCityLocationCallback implements LocationCallback {
    final UserProfileActivity activity;

    UserCityLocationCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationFound(AddressInfo addressInfo) {
        final View view = activity.findViewById(R.id.profile_profile_city);
        view.findViewById(R.id.bc_goto_right_text_hint).setVisibility(View.GONE);
        // The text view is kept in the activity's statusText, so later code there can reach the
        // same view.
        activity.statusText = (EmojiconTextView) view.findViewById(R.id.bc_goto_right_text);
        activity.statusText.setVisibility(View.VISIBLE);
        activity.statusText.setText(addressInfo.cityName);

        // Saved after the row is updated, so the city is kept beyond this screen.
        SharedPrefs.putString("userLocation", addressInfo.cityName);
    }

    @Override
    public void onLocationFailed() {

    }
}
