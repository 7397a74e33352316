/*
 * Checks the route a guarded screen takes through PermissionActivity.
 * ActivityLauncher2.requestPermissions starts it from a host, it asks for the camera permission,
 * and once the result reports the permission granted it starts the requested SettingActivity and
 * sets RESULT_OK. No session or server is used.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.renvivel.appnav.ActivityLauncher2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A screen that needs a permission goes through PermissionActivity: once the user grants it, the
 * screen asked for opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void grantedPermissionOpensTheScreen() throws Exception {
        // A plain Activity is enough as host, since only the intent it starts is used.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> camera = new ArrayList<>(Collections.singletonList(Manifest.permission.CAMERA));
        ActivityLauncher2.requestPermissions(host, "camera please", camera, null, SettingActivity.class, null, null);
        // The request becomes an intent for PermissionActivity, which the test builds itself.
        Intent started = shadowOf(host).getNextStartedActivity();
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();

        // The request the activity made; its request code is fed back so the result matches it.
        ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granted in the shadow before the callback, so any check of the permission agrees with
        // the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Calls the result callback directly, as the system would after its dialog.
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(SettingActivity.class.getName(), shadowOf(permission).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());
    }
}
