/*
 * Tests the comment screen that opens from the post's like-and-comment row, plus how a comment's
 * author shows in developer mode. Both tests build a published post through
 * PostActivityTest.openPublishedPost and send a first comment with its helper. The first test
 * moves to PostCommentActivity through the intent the post screen recorded. It then sends and
 * deletes comments there and checks both the screen's list and the server. Each test runs on its
 * own session from start and stop.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The comment screen, opened from the post's count row: it lists the comment, sends another and
 * deletes the first. In developer mode a comment's author shows the user id.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PostCommentActivityTest {

    private StandInSession session;

    @Before
    public void start() throws Exception {
        session = new StandInSession().signIn("13800000011");
    }

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void commentsAndDeletes() throws Exception {
        PostActivity post = PostActivityTest.openPublishedPost(session);
        long postId = post.holder.postId;
        PostActivityTest.sendComment(post, "Lovely colour");
        // The comment row must be on the post screen before the comment screen opens, so that the
        // screen has something to list.
        StandInSession.waitFor(() -> post.holder.commentLayout.getChildCount() == 1);
        post.holder.postView.findViewById(R.id.post_like_comment_outter).performClick();
        Intent intent = shadowOf(post).getNextStartedActivity();

        PostCommentActivity activity = Robolectric.buildActivity(PostCommentActivity.class, intent).setup().get();
        // The comment screen loads its list on its own and shows the one comment from the post
        // screen.
        StandInSession.waitFor(() -> activity.controller.commentLayout.getChildCount() == 1);
        ((EditText) activity.findViewById(R.id.comment_input)).setText("Which lipstick?");
        activity.findViewById(R.id.comment_send_btn).performClick();
        StandInSession.waitFor(() -> activity.controller.commentLayout.getChildCount() == 2);
        // Once the screen shows two rows, the server must also hold two comments for the post.
        assertEquals(2, session.server.posts.commentsOf("Post", postId).size());

        // Picking delete at index 1 here is followed directly by the server check; the test taps
        // no confirm dialog.
        PostActivityTest.commentMenu(activity.controller.commentLayout.getChildAt(0), 1);
        StandInSession.waitFor(() -> session.server.posts.commentsOf("Post", postId).size() == 1);
        assertEquals("Which lipstick?", session.server.posts.commentsOf("Post", postId).get(0).get("comment"));
        // The screen drops the deleted row too and is left with one.
        assertEquals(1, activity.controller.commentLayout.getChildCount());
    }

    @Test
    public void developerModeShowsTheAuthorsUserId() throws Exception {
        // Developer mode is switched on from the developer page before the post is opened, so the
        // comment rows are built with it on.
        DeveloperActivityTest.openDeveloperPage().findViewById(R.id.developer_developer_mode).performClick();
        PostActivity post = PostActivityTest.openPublishedPost(session);
        PostActivityTest.sendComment(post, "Lovely colour");
        StandInSession.waitFor(() -> post.holder.commentLayout.getChildCount() == 1);
        TextView author = (TextView) post.holder.commentLayout.getChildAt(0).findViewById(R.id.comment_auther);
        // The author text starts with the user id in brackets; for example, user 42 gives "[#42] "
        // before the name.
        assertTrue(author.getText().toString().startsWith("[#" + session.userId + "] "));
    }
}
