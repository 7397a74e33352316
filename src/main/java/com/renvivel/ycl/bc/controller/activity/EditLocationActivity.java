/*
 * Lets the user set the city on their profile. Each resume shows whether GPS is on, shows or hides
 * the waiting cursor to match, and asks the location API for a location through a callback that
 * holds this activity. onCreate must run first, because it looks up the views and attaches the
 * settings listener. Pressing confirm reads whatever cityText shows and merges it into the user's
 * attribute JSON. It then sends that JSON through NetworkUser.updateUser, handing the JSON and the
 * token to a task that runs when the request is done.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.model.Model;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.utility.GpsStatus;
import com.renvivel.ycl.utility.location.LocationApi;
import com.renvivel.ycl.utility.location.LocationCallback;

public class EditLocationActivity extends BaseYclActivity {
    /**
     * Built when the activity object is constructed, before onCreate, and attached to settingView
     * in onCreate.
     */
    private final View.OnClickListener settingClickListener = new LocationSettingsClickListener(this);
    /**
     * Package-private, so any class in this package can reach these views; all of them are null
     * until onCreate assigns them.
     */
    TextView cityText;
    View waitingCursor;
    ImageView locationIcon;
    private TextView gpsStatusText;
    private View settingView;
    /**
     * The same callback instance is passed to every location request made in onResume.
     */
    private LocationCallback locationCallback = new EditLocationListener(this);

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);

        setContentView(R.layout.ycl_activity_edit_location);

        setTopBarTitle(R.string.ycl_user_profile_city);

        cityText = (TextView) findViewById(R.id.edit_location_text);
        gpsStatusText = (TextView) findViewById(R.id.edit_location_gps_status);
        settingView = findViewById(R.id.edit_location_setting);
        waitingCursor = findViewById(R.id.edit_location_waiting_cursor);
        locationIcon = (ImageView) findViewById(R.id.edit_location_icon);

        settingView.setOnClickListener(settingClickListener);
    }

    /**
     * Cancel on the left, confirm (saves the city shown) on the right.
     */
    @Override
    protected void initTopBar() {
        getTopBarFragment().applyFlagsWithText(-1040187392, 0, 0, R.string.ycl_dialog_cancel, R.string.ycl_dialog_confirm);
    }

    @Override
    public void onResume() {
        super.onResume();

        final GpsStatus gpsStatus = Globals.getInstance().getGpsStatus();
        // With GPS on, the waiting cursor is shown; with GPS off, it is hidden and the icon
        // switches to the no-location image. The settings view is visible in both branches.
        if (gpsStatus.isGpsOn()) {
            gpsStatus.setGpsOn(true);
            gpsStatusText.setText(R.string.ycl_location_gps_on);
            settingView.setVisibility(View.VISIBLE);
            waitingCursor.setVisibility(View.VISIBLE);
        } else {
            gpsStatus.setGpsOn(false);
            gpsStatusText.setText(R.string.ycl_location_gps_off);
            locationIcon.setImageResource(R.drawable.ycl_mylocation_unlocation);
            settingView.setVisibility(View.VISIBLE);
            waitingCursor.setVisibility(View.INVISIBLE);
        }

        // The AMAPLOCATION-mode API is asked for the location each time the activity resumes.
        Globals.getInstance().getLocationApi(LocationApi.LocationMode.AMAPLOCATION).requestLocation(locationCallback);
    }

    @Override
    public void onRightBtnClick(final View unused) {
        // Saves the text exactly as displayed, so an empty TextView saves an empty city.
        saveCity(cityText.getText().toString());
    }

    private void saveCity(final String strCity) {

        final String accessToken = AccountManager.getAccountToken();
        final UserInfo userInfo = AccountManager.getUserInfo();
        // Without a stored user profile nothing is sent, and the confirm click has no effect.
        if (null == userInfo) {
            return;
        }

        // Set the city in the user's attribute struct//
        final UserInfo.Attribute attribute;
        // A user with no attribute string gets a fresh Attribute; otherwise the stored JSON is
        // parsed, so only the city field is set before re-serializing.
        if (null == userInfo.attribute) {
            attribute = new UserInfo.Attribute();
        } else {
            attribute = Model.parseFromJSON(UserInfo.Attribute.class, userInfo.attribute);
        }

        attribute.city = strCity;

        final String jsonString = Model.toJSON(attribute);
        // Every argument other than the token and the attribute JSON is null.
        NetworkUser.updateUser(accessToken,
                               null,
                               null,
                               null,
                               null,
                               null,
                               null,
                               null,
                               jsonString,
                               null,
                               null,
                               null,
                               null,
                               null,
                               null).done(new LocationUpdateTask(this, jsonString, accessToken));
    }

}
