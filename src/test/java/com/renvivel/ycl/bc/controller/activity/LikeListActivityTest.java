/*
 * Builds a liked post on the session's server without the app's screens. Users are added directly
 * to the server's store. The post and both likes are created through HTTP GET calls that carry
 * tokens issued to those users. The list screen is then opened from the intent that
 * ActivityLauncher2.openLikeList starts, and its adapter is polled until both likers have loaded.
 */
package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Who liked a post: the users who liked it, in the order they did.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeListActivityTest {
    /**
     * Set inside the test, not in a Before step; the After step stops it.
     */
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    /** One operation of the stand-in called as another user's app calls it; returns the reply. */
    private String call(String operation, String query) throws Exception {
        // The operation and query are appended to the post service path as given, so the caller
        // must encode query values.
        try (InputStream in = new URL(session.server.getBaseUrl() + "/service/V2/post/" + operation + "?" + query).openStream()) {
            // The whole reply body is read and decoded as UTF-8; try-with-resources closes the
            // stream.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void likersListed() throws Exception {
        session = new StandInSession().signIn("13800000064");
        // The author is a separate user, so the signed-in user neither wrote nor liked the post.
        long author = session.server.users.addUser(Map.of("displayName", "Mei", "userType", "Normal"));
        long first = session.server.users.addUser(Map.of("displayName", "Ann", "userType", "Normal"));
        long second = session.server.users.addUser(Map.of("displayName", "Bo", "userType", "Normal"));
        call("createPosts", "token=" + session.server.users.issueToken(author) + "&mainPost="
                + URLEncoder.encode("{\"title\":\"Spring look\",\"postType\":\"YCL_LOOK\"}", StandardCharsets.UTF_8));
        // The one post created here is taken as the first main post id.
        long postId = session.server.posts.mainPostIds().get(0);
        // Ann likes before Bo; the assertions below expect the list in this same order.
        call("like", "token=" + session.server.users.issueToken(first) + "&targetId=" + postId);
        call("like", "token=" + session.server.users.issueToken(second) + "&targetId=" + postId);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openLikeList(host, "Post", postId);
        LikeListActivity likes = Robolectric.buildActivity(LikeListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Polled because the list loads from the server after setup.
        waitFor(() -> likes.adapter.getCount() == 2);
        assertEquals("Ann", likes.adapter.getItem(0).displayName);
        assertEquals("Bo", likes.adapter.getItem(1).displayName);
    }
}
