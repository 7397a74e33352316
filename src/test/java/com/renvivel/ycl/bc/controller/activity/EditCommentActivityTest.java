/*
 * Drives the post screen and the comment editor under Robolectric against the server of a
 * signed-in StandInSession. A comment is sent with PostActivityTest's helpers, and its menu starts
 * EditCommentActivity. The edited text is sent, and the result is handed back to the post screen.
 * Each test gets its own session, created in start and stopped in stop. In paused looper mode,
 * main-thread work stays queued, so every step that depends on a server reply is polled with
 * StandInSession.waitFor rather than asserted at once.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
 * A comment edited from its menu on the post screen: the server keeps the new text and the post
 * screen reloads its comments.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditCommentActivityTest {

    /**
     * Server and signed-in user for one test.
     */
    private StandInSession session;

    @Before
    public void start() throws Exception {
        session = new StandInSession().signIn("13800000009");
    }

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void editsComment() throws Exception {
        PostActivity post = PostActivityTest.openPublishedPost(session);
        long postId = post.holder.postId;
        PostActivityTest.sendComment(post, "Lovely colour");
        // Waits until the sent comment is the single child of the comment layout, so the menu
        // below opens on that comment.
        StandInSession.waitFor(() -> post.holder.commentLayout.getChildCount() == 1);

        // The intent captured after choosing menu item 0 is kept, because it is handed back with
        // the result below.
        PostActivityTest.commentMenu(post.holder.commentLayout.getChildAt(0), 0);
        Intent intent = shadowOf(post).getNextStartedActivity();
        EditCommentActivity activity = Robolectric.buildActivity(EditCommentActivity.class, intent).setup().get();
        EditText input = (EditText) activity.findViewById(R.id.comment_input);
        // The editor is filled with the comment's current text, checked before it is replaced.
        assertEquals("Lovely colour", input.getText().toString());
        input.setText("Lovely coral colour");
        activity.findViewById(R.id.comment_send_btn).performClick();
        // The editor finishing marks the send as done; only then is the server's copy read.
        StandInSession.waitFor(activity::isFinishing);
        // The post's first comment on the server must carry the edited text.
        assertEquals("Lovely coral colour", session.server.posts.commentsOf("Post", postId).get(0).get("comment"));

        // Back on the post screen the comments come again from the server.
        shadowOf(post).receiveResult(intent, Activity.RESULT_OK, new Intent());
        // The text in the first row is checked, not the count alone, because the count is already
        // 1 before the reload.
        StandInSession.waitFor(() -> post.holder.commentLayout.getChildCount() == 1
                && "Lovely coral colour".equals(((android.widget.TextView) post.holder.commentLayout.getChildAt(0).findViewById(R.id.comment_text)).getText().toString()));
    }
}
