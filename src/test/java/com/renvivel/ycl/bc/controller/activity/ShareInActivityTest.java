package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * A signed-in user publishes a look with two images made for the run: the post and its sub post
 * reach the server with both uploaded files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShareInActivityTest {

    private StandInSession session;

    @Before
    public void start() throws Exception {
        session = new StandInSession().signIn("13800000007");
    }

    @After
    public void stop() {
        session.stop();
    }

    /** A 40x30 PNG of one colour, written to the cache folder. */
    static String makeImage(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /**
     * Publishes a look as the makeup gallery hands it over once the makeup app's effect is
     * uploaded (UserGalleryActivity.shareLook); returns the new post's id.
     */
    static long publish(StandInSession session) throws Exception {
        return share(session, openShareIn(session));
    }

    static ShareInActivity openShareIn(StandInSession session) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openUserGallery(host, UserGalleryActivity.Page.MAKEUP, session.userId);
        UserGalleryActivity gallery = Robolectric.buildActivity(UserGalleryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        gallery.shareLook(Uri.parse(session.server.getBaseUrl() + "/file/effect.zip"), Uri.parse(makeImage("face.png", Color.BLUE)),
                "Coral look", "SN7", makeImage("look.png", Color.RED));
        Intent intent = shadowOf(gallery).getNextStartedActivity();

        ShareInActivity activity = Robolectric.buildActivity(ShareInActivity.class, intent).setup().get();
        assertEquals("1 / 2", ((TextView) activity.findViewById(R.id.sharein_page_indicator)).getText().toString());
        return activity;
    }

    /** Taps share and waits until the screen closes; returns the new post's id. */
    static long share(StandInSession session, ShareInActivity activity) throws Exception {
        activity.findViewById(R.id.sharein_share_btn).performClick();
        StandInSession.waitFor(activity::isFinishing);
        return session.server.posts.mainPostIds().get(0);
    }

    @Test
    public void publishesTwoImages() throws Exception {
        long postId = publish(session);
        Map<String, Object> post = session.server.posts.get(postId);
        assertEquals("Coral look", post.get("title"));
        assertEquals(session.userId, post.get("creatorId"));
        assertEquals("YCL_LOOK", post.get("postType"));
        assertEquals(1, ((List<?>) post.get("files")).size());
        // The face photo is the post's one sub post, with its own file.
        Map<String, Object> sub = session.server.posts.get(postId + 1);
        assertEquals(postId, sub.get("mainPostId"));
        assertEquals(1, ((List<?>) sub.get("files")).size());
    }

    @Test
    public void failedUploadCanBeSharedAgain() throws Exception {
        ShareInActivity activity = openShareIn(session);
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png").delete());
        activity.findViewById(R.id.sharein_share_btn).performClick();
        String failed = activity.getString(R.string.ycl_no_network_fail);
        StandInSession.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        makeImage("face.png", Color.BLUE);
        long postId = share(session, activity);
        // the second try sends the face photo once: one sub post
        assertEquals(postId, session.server.posts.get(postId + 1).get("mainPostId"));
        assertEquals(null, session.server.posts.get(postId + 2));
    }

    @Test
    public void publishesInChosenCategory() throws Exception {
        ShareInActivity activity = openShareIn(session);
        // With a post text of two lines or more, the form is taller than the default screen; it
        // scrolls to its Category row, which keeps its height.
        TextView content = (TextView) activity.findViewById(R.id.sharein_content);
        content.setText("A soft coral look for the evening, with a light blush and a glossy lip to finish it.");
        ScrollView form = (ScrollView) activity.findViewById(R.id.sharein_form);
        View category = activity.findViewById(R.id.sharein_category_text);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.getLineCount() >= 2);
        form.scrollTo(0, form.getChildAt(0).getHeight());
        assertTrue(category.getHeight() > 0);
        assertTrue(category.getTop() >= form.getScrollY() && category.getBottom() <= form.getScrollY() + form.getHeight());
        category.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SelectCategoryActivity categories = Robolectric.buildActivity(SelectCategoryActivity.class, pick).setup().get();
        // The how-to category is not offered for a new post.
        StandInSession.waitFor(() -> categories.categoryAdapter.getCount() == 3);
        ListView list = (ListView) categories.findViewById(R.id.category_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(activity).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("Skincare", ((TextView) activity.findViewById(R.id.sharein_category_text)).getText().toString());

        long postId = share(session, activity);
        assertEquals("2", session.server.posts.get(postId).get("circleTypeId"));
    }

    /** The operators add a circle for the user over HTTP; returns its id. */
    private long addCircle(String name) throws Exception {
        URL url = new URL(session.server.getBaseUrl() + "/ops/addCircle?user=" + session.userId + "&circleName=" + name);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("id").getAsLong();
        }
    }

    @Test
    public void publishesInChosenCircle() throws Exception {
        addCircle("Looks");
        long party = addCircle("Party");
        ShareInActivity activity = openShareIn(session);
        activity.findViewById(R.id.sharein_circle_btn).performClick();
        ListView circles = (ListView) activity.findViewById(R.id.sharein_circle_list);
        StandInSession.waitFor(() -> circles.getAdapter().getCount() == 2);
        // The open picker covers the form wholly; a tap on a row closes it to the form.
        assertFalse(activity.findViewById(R.id.sharein_circle_btn).isShown());
        assertFalse(activity.findViewById(R.id.sharein_category_text).isShown());
        // On the default screen both rows show whole in the open picker; the second one is tapped.
        StandInSession.waitFor(() -> circles.getChildCount() == 2);
        View row = circles.getChildAt(1);
        assertTrue(row.getHeight() > 0 && row.getBottom() <= circles.getHeight());
        circles.performItemClick(row, 1, party);
        assertEquals("Party", ((TextView) activity.findViewById(R.id.sharein_circle_names)).getText().toString());
        assertTrue(activity.findViewById(R.id.sharein_category_text).isShown());

        long postId = share(session, activity);
        assertEquals(List.of(party), session.server.posts.get(postId).get("circleIds"));
    }
}
