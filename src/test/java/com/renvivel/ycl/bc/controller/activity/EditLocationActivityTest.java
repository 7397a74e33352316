/*
 * Before each test, a user is signed in on the session's server and both location permissions are
 * granted. The shadow LocationManager is also given a last known GPS position, so the editor has a
 * position without a device. The test opens UserProfileActivity with ProfileRegisterMode false and
 * follows the city row into the location editor. It waits for the lookup to end, reads the city
 * text shown, and saves. That text is then compared with the city parsed from the server's JSON
 * attribute string, and, once it arrives, with the one in AccountManager's stored user info.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.model.Model;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The profile's city row: the device's location is looked up, and saving puts the city shown in
 * the user's attributes on the server and in the stored account.
 */
@RunWith(RobolectricTestRunner.class)
public class EditLocationActivityTest {
    /**
     * Server and signed-in user for one test, stopped after it.
     */
    private StandInSession session;

    @Before
    public void startServer() throws Exception {
        session = new StandInSession().signIn("13800000031");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS position at latitude 30.27, longitude 120.15. The test never fixes the expected
        // city, since it reads back whatever the screen shows.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stopServer() {
        session.stop();
    }

    @Test
    public void cityShownIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("ProfileRegisterMode", false);
        Activity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        profile.findViewById(R.id.profile_profile_city).performClick();
        Activity edit = PhoneSignInTest.next(profile);
        // The position is found; the geocoder, a device service, names no city here.
        StandInSession.waitFor(() -> edit.findViewById(R.id.edit_location_waiting_cursor).getVisibility() == View.INVISIBLE);
        // Read only after the waiting cursor is hidden, so this is the final text. Saving must
        // store exactly this value, empty or not.
        String shown = ((TextView) edit.findViewById(R.id.edit_location_text)).getText().toString();

        // isShown also requires every parent to be visible, so the save action is really on screen
        // before it is tapped.
        assertTrue(edit.findViewById(R.id.top_bar_right_text).isShown());
        edit.findViewById(R.id.top_bar_right_text).performClick();
        StandInSession.waitFor(edit::isFinishing);
        // The server keeps attribute as a JSON string, parsed with Model.parseFromJSON to reach
        // its city.
        Object attribute = session.server.users.userView(session.userId, null).get("attribute");
        assertEquals(shown, Model.parseFromJSON(UserInfo.Attribute.class, (String) attribute).city);
        // The stored account updates later than the server, so it is polled. A null attribute
        // counts as not yet updated.
        StandInSession.waitFor(() -> AccountManager.getUserInfo().attribute != null
                && shown.equals(Model.parseFromJSON(UserInfo.Attribute.class, AccountManager.getUserInfo().attribute).city));
    }
}
