package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The signed-in user's gallery lists their lives, and one of them is made secret.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text takes its real width in the rows
public class UserGalleryActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    /** A live the user broadcast earlier, made through the stand-in as their camera screen does. */
    private void goLive(String title) throws Exception {
        // The signed-in user's own token makes each live belong to session.userId, which both the
        // gallery and othersSee list.
        URL url = new URL(session.server.getBaseUrl() + "/service/V2/live/createLive?token=" + AccountManager.getAccountToken() + "&title=" + title);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** The user's lives as another user's app lists them. */
    private String othersSee() {
        try {
            // No token is sent, so the reply is the list as any other viewer gets it, and a secret
            // live must be absent from it.
            URL url = new URL(session.server.getBaseUrl() + "/service/V2/live/listLiveByUser?userId=" + session.userId);
            try (java.io.InputStream in = url.openStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            // An IOException becomes a test failure instead of a checked exception the callers
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // the default screen: 320dp by 470dp at mdpi
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }

    @Test
    public void livesListedAndOneMadeSecret() throws Exception {
        session = new StandInSession().signIn("13800000063");
        goLive("Morning");
        // a title at the app's 16-character limit
        goLive("Eveninglipsticks");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openUserGallery(host, UserGalleryActivity.Page.LIVE, session.userId);
        UserGalleryActivity gallery = Robolectric.buildActivity(UserGalleryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        CLMultiColumnListView list = (CLMultiColumnListView) gallery.findViewById(R.id.bc_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        layout(gallery);
        ListAdapter adapter = list.getAdapter();
        // The live created second sits at position 0.
        assertEquals("Eveninglipsticks", ((Live) adapter.getItem(0)).title);

        // findViewById returns the first match in the tree, the top row's button, which the later
        // checks tie to the Evening live.
        View secret = gallery.getWindow().getDecorView().findViewById(R.id.my_live_secret);
        // the row's title takes only the room left, so both buttons show whole
        ImageView delete = (ImageView) ((View) secret.getParent()).findViewById(R.id.my_live_delete);
        assertEquals(delete.getDrawable().getIntrinsicWidth(), delete.getWidth());
        assertEquals(((ImageView) secret).getDrawable().getIntrinsicWidth(), secret.getWidth());
        secret.performClick();
        // Making a live secret goes through the confirm dialog, but making it public again below
        // needs only the tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.MessageDialogButton2).performClick();
        waitFor(() -> !othersSee().contains("Evening"));
        assertTrue(othersSee().contains("Morning"));
        assertTrue(secret.isSelected());
        // the row, bound again as a scroll does, keeps the state; made public, it stays public
        View rebound = adapter.getView(0, null, list).findViewById(R.id.my_live_secret);
        assertTrue(rebound.isSelected());
        rebound.performClick();
        waitFor(() -> othersSee().contains("Evening"));
        assertFalse(adapter.getView(0, null, list).findViewById(R.id.my_live_secret).isSelected());
    }

    /** The upload extras of a look whose zip is gone, on the user's own makeup page. */
    private Intent uploadOfMissingLook() throws Exception {
        // Assigning the session field here lets the @After method stop it for both tests that use
        // this helper.
        session = new StandInSession().signIn("13800000065");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openUserGallery(host, UserGalleryActivity.Page.MAKEUP, session.userId);
        File dir = host.getCacheDir();
        // None of the three files is created in the cache directory, so the gallery meets an
        // upload whose files are missing.
        return shadowOf(host).getNextStartedActivity().putExtra("URI_USER_PHOTO", Uri.fromFile(new File(dir, "me.jpg")))
                .putExtra("URI_DETAILS", Uri.fromFile(new File(dir, "look.json"))).putExtra("URI_CONTENT_ZIP", Uri.fromFile(new File(dir, "look.tmp")));
    }

    @Test
    public void missingLookFileLeavesNoWaitingDialog() throws Exception {
        Robolectric.buildActivity(UserGalleryActivity.class, uploadOfMissingLook()).setup();
        // This runs the work posted to the main looper during setup, so the dialog has had the
        // chance to be dismissed before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recreatedGalleryShowsOneGallery() throws Exception {
        // recreate() destroys the activity and builds a new one from its saved state, and get()
        // returns the new instance.
        UserGalleryActivity gallery = Robolectric.buildActivity(UserGalleryActivity.class, uploadOfMissingLook()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Counts the fragments placed in the main panel container, so a restored fragment plus a
        // newly added one would give two.
        long panels = gallery.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment_main_panel).count();
        assertEquals(1, panels);
    }
}
