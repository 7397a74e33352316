/*
 * Passes a found location to the main activity as longitude x and latitude y, which it saves
 * before it initializes the home page. A null address gives 0.0, 0.0, and a failed lookup does
 * nothing.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.utility.location.AddressInfo;
import com.renvivel.ycl.utility.location.LocationCallback;

class LocationUpdateListener implements LocationCallback {
	final MainActivity activity;

	LocationUpdateListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationFound(final AddressInfo locationPair) {
		double locationY = 0.0;
		double locationX = 0.0;
		if (locationPair != null) {
			locationX = locationPair.longitude;
			locationY = locationPair.latitude;
		}
		activity.saveLocationAndInitHomePage(locationX, locationY);
	}

	@Override
	public void onLocationFailed() {
	}
}
