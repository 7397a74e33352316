package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.activity.SplashActivity;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.cropimage.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * From the start with no stored token the sign-in screen opens; a new user signs in by phone with
 * the code the server sent and goes on to complete the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignInTest {
    private StandInSession session;

    @Before
    public void startServer() throws Exception {
        session = new StandInSession();
        // The user has granted what the splash asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        session.stop();
    }

    static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** Runs the looper until the activity starts another, then builds and shows that one. */
    static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        StandInSession.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, started[0]).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    static PhoneLoginActivity openPhoneLogin() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash routes on after its delay, once the templates are ready (which may take longer).
        StandInSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity shown = next(null);
        assertEquals(RegisterActivity.class, shown.getClass());
        shown.findViewById(R.id.register_phone).performClick();
        return (PhoneLoginActivity) next(shown);
    }

    @Test
    public void newUserSignsInByPhoneAndCompletesProfile() throws Exception {
        assertNull(AccountManager.getAccountToken());
        PhoneLoginActivity login = openPhoneLogin();
        String phone = "13800000011";
        ((EditText) login.findViewById(R.id.phone_login_phone)).setText(phone);
        login.findViewById(R.id.phone_login_send).performClick();
        StandInSession.waitFor(() -> session.server.users.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.phone_login_code)).setText(session.server.users.lastCode(phone));
        login.findViewById(R.id.phone_login_verify).performClick();

        UserProfileActivity profile = (UserProfileActivity) next(login);
        assertEquals(UserProfileActivity.class, profile.getClass());

        // The name, typed on its own screen.
        profile.findViewById(R.id.profile_profile_display_name).performClick();
        Activity editName = next(profile);
        ((EditText) editName.findViewById(R.id.edit_display_name_text)).setText("Lin");
        editName.findViewById(R.id.top_bar_right_icon).performClick();
        returnTo(profile, editName);

        // The gender, from its popup.
        profile.findViewById(R.id.profile_profile_gender).performClick();
        ShadowLooper.idleMainLooper();
        popupView().findViewById(R.id.woman_text).performClick();

        // The avatar: a photo made for the run, picked from the library and cropped.
        File photo = new File(profile.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 90));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        profile.findViewById(R.id.profile_banner_inside).performClick();
        ShadowLooper.idleMainLooper();
        popupView().findViewById(R.id.itemPhotoLibrary).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Activity crop = next(profile);
        StandInSession.waitFor(() -> ((CropImageView) crop.findViewById(R.id.crop_image_view)).getCroppedImage() != null);
        crop.findViewById(R.id.crop_done).performClick();
        returnTo(profile, crop);

        StandInSession.waitFor(() -> profile.findViewById(R.id.finish_register).isEnabled());
        profile.findViewById(R.id.finish_register).performClick();
        StandInSession.waitFor(() -> "Female".equals(session.server.users.userView(userId(), null).get("gender")));
        Map<String, Object> held = session.server.users.userView(userId(), null);
        assertEquals("Lin", held.get("displayName"));
        assertNotNull(held.get("avatarUrl"));
    }

    @Test
    public void wrongCodeIsRefusedOnScreen() throws Exception {
        PhoneLoginActivity login = openPhoneLogin();
        String phone = "13800000012";
        ((EditText) login.findViewById(R.id.phone_login_phone)).setText(phone);
        login.findViewById(R.id.phone_login_send).performClick();
        StandInSession.waitFor(() -> session.server.users.lastCode(phone) != null);
        String wrong = session.server.users.lastCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.phone_login_code)).setText(wrong);
        login.findViewById(R.id.phone_login_verify).performClick();

        String refused = login.getString(R.string.ycl_alipay_btn_binding_wrong);
        StandInSession.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountManager.getAccountToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static long userId() {
        return AccountManager.getUserInfo().id;
    }

    /** The popup window's content shown last. */
    static View popupView() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Waits for child to finish and hands its result to parent, as the system does. */
    static void returnTo(Activity parent, Activity child) throws Exception {
        StandInSession.waitFor(child::isFinishing);
        CONTROLLERS.get(parent).pause().stop();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        CONTROLLERS.get(parent).restart().resume();
    }
}
