package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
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

    /** Publishes a look the way the gallery hands it over; returns the new post's id. */
    static long publish(StandInSession session) throws Exception {
        ShareInActivity.ShareInParam param = new ShareInActivity.ShareInParam();
        param.title = "Coral look";
        param.content = "my makeup";
        param.imageUri = makeImage("look.png", Color.RED);
        param.subImageUriList.add(makeImage("face.png", Color.BLUE));
        param.postType = "YCL_LOOK";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.renvivel.appnav.ActivityLauncher2.openShareIn(host, null, param);
        Intent intent = shadowOf(host).getNextStartedActivity();

        ShareInActivity activity = Robolectric.buildActivity(ShareInActivity.class, intent).setup().get();
        assertEquals("1 / 2", ((android.widget.TextView) activity.findViewById(R.id.sharein_page_indicator)).getText().toString());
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
        assertEquals(1, ((List<?>) post.get("files")).size());
        // The face photo is the post's one sub post, with its own file.
        Map<String, Object> sub = session.server.posts.get(postId + 1);
        assertEquals(postId, sub.get("mainPostId"));
        assertEquals(1, ((List<?>) sub.get("files")).size());
    }
}
