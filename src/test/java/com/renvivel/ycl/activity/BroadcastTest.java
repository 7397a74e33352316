package com.renvivel.ycl.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.stub.server.Broadcasts;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.controller.activity.LiveEndActivity;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.controller.activity.PrepareLiveActivity;
import com.renvivel.ycl.bc.controller.activity.PrepareLiveStepOneActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.template.TemplateManagers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/**
 * An anchor creates a live from the home page through the two prepare screens, broadcasts from
 * the camera screen (heartbeat on the stand-in) and stops it, which ends the live and shows the
 * live end page; a user who is no anchor is asked to verify, and goes on once the operators have.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    private static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs a user of the given type in as the sign-in reply would, and opens the home page. */
    private MainActivity signInAndOpenHome(String userType) throws Exception {
        session = new StandInSession();
        long id = session.server.users.addUser(Map.of("userType", userType, "displayName", "Anna"));
        UserInfo userInfo = new UserInfo();
        userInfo.id = id;
        userInfo.region = "zh_CN";
        userInfo.displayName = "Anna";
        userInfo.followingCount = 0;
        userInfo.avatarUrl = Uri.parse(session.server.getBaseUrl() + "/avatar.png");
        AccountManager.updateAccount(session.server.users.issueToken(id), userInfo, false).get();
        TemplateManagers.getInstance().initDatabase().get();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.top_bar_btn_live) != null);
        return main;
    }

    @Test
    public void userWhoIsNoAnchorIsAskedToVerifyAndOnceVerifiedGoesLive() throws Exception {
        MainActivity main = signInAndOpenHome("Normal");
        main.findViewById(R.id.top_bar_btn_live).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogMessageText);
        assertTrue(message.getText().toString().startsWith(main.getString(R.string.ycl_live_wechat_cs)));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The operators verify the user as an anchor over HTTP; the next tap goes on to prepare a live.
        URL verify = new URL(session.server.getBaseUrl() + "/ops/verifyAnchor?user=" + AccountManager.getUserId());
        assertEquals(200, ((HttpURLConnection) verify.openConnection()).getResponseCode());
        main.findViewById(R.id.top_bar_btn_live).performClick();
        assertEquals(PrepareLiveStepOneActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Each look shows its thumbnail and name; the chosen one (at first the first) stands out and moves with a tap. */
    private static void assertLookStrip(RecyclerView looks) throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            ImageView thumbnail = (ImageView) looks.getChildAt(i).findViewById(R.id.makeup_image);
            waitFor(() -> thumbnail.getDrawable() != null);
        }
        assertEquals("Party", ((TextView) looks.getChildAt(2).findViewById(R.id.makeup_text)).getText().toString());
        assertTrue(looks.getChildAt(0).isActivated());
        looks.getChildAt(2).performClick();
        waitFor(() -> looks.getChildAt(2).isActivated() && !looks.getChildAt(0).isActivated());
        assertTrue(looks.getChildAt(2).getBackground().getCurrent() instanceof GradientDrawable);
    }

    /** The template has no Japanese or Korean texts of its own; the looks show with the default ones. */
    @Test
    public void lookStripShowsInJapaneseAndKorean() throws Exception {
        signInAndOpenHome("Anchor");
        Locale before = Locale.getDefault();
        try {
            for (Locale locale : new Locale[] {Locale.JAPANESE, Locale.KOREAN}) {
                Locale.setDefault(locale);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrepareLiveActivity.class).putExtra("LiveRoomName", "Evening look");
                PrepareLiveActivity prepare = Robolectric.buildActivity(PrepareLiveActivity.class, intent).setup().get();
                assertLookStrip((RecyclerView) prepare.findViewById(R.id.try_scroll_view));
            }
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void anchorBroadcastsAndStops() throws Exception {
        MainActivity main = signInAndOpenHome("Anchor");
        main.findViewById(R.id.top_bar_btn_live).performClick();
        Intent intent = next(main);
        assertEquals(PrepareLiveStepOneActivity.class.getName(), intent.getComponent().getClassName());

        PrepareLiveStepOneActivity stepOne = Robolectric.buildActivity(PrepareLiveStepOneActivity.class, intent).setup().get();
        stepOne.findViewById(R.id.step_one_next).performClick();
        assertNull(shadowOf(stepOne).getNextStartedActivity());
        ((EditText) stepOne.findViewById(R.id.live_title_edit)).setText("Evening look");
        stepOne.findViewById(R.id.step_one_next).performClick();
        intent = next(stepOne);
        assertEquals(PrepareLiveActivity.class.getName(), intent.getComponent().getClassName());

        PrepareLiveActivity prepare = Robolectric.buildActivity(PrepareLiveActivity.class, intent).setup().get();
        // The look list shows the built-in looks for lives; the anchor picks the third, Party.
        RecyclerView looks = (RecyclerView) prepare.findViewById(R.id.try_scroll_view);
        assertEquals(3, looks.getAdapter().getItemCount());
        assertLookStrip(looks);
        prepare.findViewById(R.id.step_start_live).performClick();
        intent = next(prepare);
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        Map<String, Object> live = session.server.broadcasts.all().get(0);
        long liveId = (Long) live.get("liveId");
        assertEquals("Evening look", live.get("title"));
        assertEquals("look_party", live.get("lookId"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The device's cameras: one at the back, one at the front.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        assertEquals(CameraActivity.Mode.BROADCASTER, camera.currentMode);
        // The first camera start asks for the GPU benchmark (a device), which here answers done.
        Intent benchmark = shadowOf(camera).getNextStartedActivity();
        assertEquals(GpuBenchmarkActivity.class.getName(), benchmark.getComponent().getClassName());
        shadowOf(camera).receiveResult(benchmark, Activity.RESULT_OK, null);
        // The record button counts down 3, 2, 1, then records and starts the heartbeat.
        camera.findViewById(R.id.videoRecBtn).performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(camera.cameraController.isRecording());
        // The encoder (a device) is set to push to the address the server gave.
        Object recording = ReflectionHelpers.getField(ReflectionHelpers.getField(camera.cameraController, "recordingHelper"), "recordingCtrl");
        Object config = ReflectionHelpers.getField(ReflectionHelpers.getField(recording, "filter"), "config");
        assertEquals(live.get("pushAddr"), ReflectionHelpers.getField(config, "outputPath"));
        waitFor(() -> session.server.broadcasts.heartbeatCount(liveId) > 0);

        camera.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();
        intent = next(camera);
        assertEquals(LiveEndActivity.class.getName(), intent.getComponent().getClassName());
        waitFor(() -> Integer.valueOf(Broadcasts.STATUS_ENDED).equals(session.server.broadcasts.get(liveId).get("status")));
        assertTrue(camera.isFinishing());
        LiveEndActivity end = Robolectric.buildActivity(LiveEndActivity.class, intent).setup().get();
        TextView incoming = (TextView) end.findViewById(R.id.summery_incoming);
        waitFor(() -> incoming.getText().toString().equals("0 gifts received"));
        assertEquals(View.VISIBLE, incoming.getVisibility());
    }
}
