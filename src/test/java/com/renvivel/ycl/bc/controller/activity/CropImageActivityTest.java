/*
 * Writes a small PNG to the cache, opens the crop screen for it as an avatar through
 * ActivityLauncher2, and waits for the alert the screen raises. The expected message is the app's
 * size-limit string formatted with 160 in the default locale.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.appnav.UploadSpec;
import com.renvivel.ycl.StandInSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * A photo smaller than 160 pixels on a side is refused for cropping, with the limit named.
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Test
    public void smallPhotoIsRefused() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(host.getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The image is 120 by 300 pixels. The width alone is under 160, so one short side is
            // enough for it to be refused. PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(120, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityLauncher2.openCropImage(host, new ArrayList<>(Collections.singletonList(Uri.fromFile(photo))), UploadSpec.AVATAR, 48135);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The check runs after the screen is built, so the test polls until a dialog appears.
        StandInSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String expected = String.format(Locale.getDefault(), crop.getString(R.string.bc_crop_size_limit), 160);
        assertEquals(expected, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
