/*
 * Opens ShowImagePageActivity through the app's launcher from a bare host activity, waits for the
 * image view's bitmap to load, then taps the image and checks the page is finishing. Native
 * graphics mode gives decoded bitmaps real pixel sizes, which the width check relies on.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * One image shown full screen (as the profile's avatar opens it); a tap closes it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShowImagePageActivityTest {

    @Test
    public void showsImageAndClosesOnTap() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openImagePage(host, Uri.parse(ShareInActivityTest.makeImage("avatar.png", Color.GREEN)));
        // The launcher only records the start on the host's shadow, so the recorded intent is
        // replayed here to build and resume the image page.
        ShowImagePageActivity activity = Robolectric.buildActivity(ShowImagePageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        UICImageView image = (UICImageView) activity.findViewById(R.id.show_image_view);
        StandInSession.waitFor(() -> image.getBitmapWidth() == 40);
        image.performClick();
        assertTrue(activity.isFinishing());
    }
}
