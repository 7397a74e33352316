/*
 * Plays through the try-the-look flow. An anchor user creates a live with a look, and a second
 * user signs in and opens the room. The room's try button starts CameraActivity, and the camera
 * screen is built from that intent. The test then reaches the makeup filter through private fields
 * by reflection and waits until the lipstick colour table carries the look's colour.
 */
package com.renvivel.ycl.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.renvivel.ycl.template.TemplateManagers;
import com.torletro.clgpuimage.CLMakeupLiveFilter;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * A viewer in a live room tries the room's look: the camera screen opens in audience mode and the
 * look's lipstick colour reaches the makeup filter.
 */
@RunWith(RobolectricTestRunner.class)
public class TryLookTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void tryingTheRoomsLookAppliesItsColours() throws Exception {
        session = new StandInSession();
        // Blocks until the template database is filled, so the look named for the live can be
        // found.
        TemplateManagers.getInstance().initDatabase().get();
        // The anchor is created and given a token directly on the server, so the live belongs to a
        // user other than the viewer signed in below.
        String anchorToken = session.server.users.issueToken(session.server.users.createUser("phone", "13800000031"));
        Live live = NetworkLive.createLive(anchorToken, "Party night", 0L, "look_party", "android").get();
        session.signIn("13800000032");

        // The room opens as the live list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveAudienceActivity.class).setData(live.streamAddr);
        LiveRoomInfo.writeToIntent(live, intent);
        LiveAudienceActivity room = Robolectric.buildActivity(LiveAudienceActivity.class, intent).setup().get();
        room.findViewById(R.id.live_try).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Registers a front-facing camera at index 0 with Robolectric's camera shadow before the
        // camera screen is built.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, next).setup().get();
        assertEquals(CameraActivity.Mode.AUDIENCE, camera.currentMode);

        // The Party look's lipstick is #C81E32: the filter's colour table ends on that colour.
        Object makeup = ReflectionHelpers.getField(camera.cameraController, "sessionHelper");
        CLMakeupLiveFilter filter = ReflectionHelpers.callInstanceMethod(makeup, "getMakeupFilter");
        Object lipstick = ReflectionHelpers.getField(filter, "lipStickFilter");
        // The colour is applied asynchronously, so this polls until byte 255 * 4 = 1020 holds the
        // red part, 0xC8.
        waitFor(() -> ((ByteBuffer) ReflectionHelpers.getField(lipstick, "colorLutBuffer")).get(255 * 4) == (byte) 0xC8);
        ByteBuffer lut = ReflectionHelpers.getField(lipstick, "colorLutBuffer");
        // Bytes 1021 and 1022 must then hold the green and blue parts, 0x1E and 0x32.
        assertEquals((byte) 0x1E, lut.get(255 * 4 + 1));
        assertEquals((byte) 0x32, lut.get(255 * 4 + 2));
    }
}
