/*
 * Tests the post screen for a post the signed-in user has just published. openPublishedPost and
 * the two small helpers are package-visible, so the photo viewer and comment tests reuse the same
 * path to a ready PostActivity. The tests tap like, send and delete comments, try an empty send
 * and follow the try-it link. They check the result on the session's server and in the screen.
 * Each test gets a fresh session from start, which stop ends.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvivel.appnav.ActivityLauncher2;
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

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.internal.view.menu.MenuItemImpl;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's published post, opened from a tap on it in the user's page: the post shows, and a
 * tap on like reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PostActivityTest {

    private StandInSession session;

    @Before
    public void start() throws Exception {
        session = new StandInSession().signIn("13800000008");
    }

    @After
    public void stop() {
        session.stop();
    }

    /** Publishes a post, then opens it by a tap on it in the user's own page. */
    static PostActivity openPublishedPost(StandInSession session) throws Exception {
        // publish returns the id of the new main post, which is checked against the intent's extra
        // below.
        long postId = ShareInActivityTest.publish(session);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openUser only records a start on the plain host activity, and that recorded intent
        // builds UserActivity.
        ActivityLauncher2.openUser(host, session.userId);
        UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The user's post list loads asynchronously; the click below needs its single row to be
        // there.
        StandInSession.waitFor(() -> user.postAdapter.getCount() == 1);
        // List positions count header views first, so with one header the first post is at
        // position 1.
        user.postList.performItemClick(null, user.postList.getHeaderViewsCount(), 0);
        Intent intent = shadowOf(user).getNextStartedActivity();
        // The default of -1 makes a missing "PostId" extra fail the comparison instead of passing
        // silently.
        assertEquals(postId, intent.getLongExtra("PostId", -1));

        PostActivity activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // Callers read holder fields such as postId and postView, so the helper returns only after
        // holder.ready is set.
        StandInSession.waitFor(() -> activity.holder.ready);
        return activity;
    }

    @Test
    public void opensAndLikes() throws Exception {
        PostActivity activity = openPublishedPost(session);
        long postId = activity.holder.postId;
        activity.holder.postView.findViewById(R.id.issue_btn_like).performClick();
        // The like goes out asynchronously; the server's like set is polled until it is no longer
        // empty, and then it must hold exactly this user.
        StandInSession.waitFor(() -> !session.server.posts.likesOf(postId).isEmpty());
        assertEquals(Set.of(session.userId), session.server.posts.likesOf(postId));
        // The like button must also show as selected, not only be recorded on the server.
        assertTrue(activity.holder.postView.findViewById(R.id.issue_btn_like).isSelected());
    }

    /** Types a comment in the post screen and taps send. */
    static void sendComment(PostActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.comment_input)).setText(text);
        // The send is a click on the button; the text has to be set first, since the helper does
        // nothing else.
        activity.findViewById(R.id.comment_send_btn).performClick();
    }

    /** Long-presses a comment row and picks the menu item at index (0 edit, 1 delete). */
    static void commentMenu(View row, int index) {
        // The long click opens a popup menu; the most recent one is taken from ShadowPopupMenu,
        // and its item is run directly.
        row.performLongClick();
        MenuItem item = ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(index);
        ((MenuItemImpl) item).invoke();
    }

    @Test
    public void commentsTwiceAndDeletesOne() throws Exception {
        PostActivity activity = openPublishedPost(session);
        long postId = activity.holder.postId;
        sendComment(activity, "Lovely colour");
        // Each send is awaited on the server before the next, so the two comments arrive in a
        // known order.
        StandInSession.waitFor(() -> session.server.posts.commentsOf("Post", postId).size() == 1);
        sendComment(activity, "Which lipstick?");
        StandInSession.waitFor(() -> session.server.posts.commentsOf("Post", postId).size() == 2);
        LinearLayout comments = activity.holder.commentLayout;
        StandInSession.waitFor(() -> comments.getChildCount() == 2);

        // Row 0 is "Lovely colour"; index 1 picks delete, and the deletion needs the confirm
        // dialog's positive button.
        commentMenu(comments.getChildAt(0), 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bc_dialog_positive).performClick();
        StandInSession.waitFor(() -> session.server.posts.commentsOf("Post", postId).size() == 1);
        // After the first comment is deleted, the single remaining comment must be the second one
        // sent.
        assertEquals("Which lipstick?", session.server.posts.commentsOf("Post", postId).get(0).get("comment"));
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        PostActivity activity = openPublishedPost(session);
        sendComment(activity, "");
        // Polling a condition that is already true gives the empty send one pass through waitFor
        // before the checks run.
        StandInSession.waitFor(() -> true);
        // The send button still being enabled and the server holding no comment both show that the
        // empty text was not sent.
        assertTrue(activity.findViewById(R.id.comment_send_btn).isEnabled());
        assertTrue(session.server.posts.commentsOf("Post", activity.holder.postId).isEmpty());
    }

    @Test
    public void tryItOpensTheLook() throws Exception {
        PostActivity activity = openPublishedPost(session);
        // The try-it link sits in the first photo row of the post.
        View tryIt = ((LinearLayout) activity.holder.postView.findViewById(R.id.post_layout)).getChildAt(0).findViewById(R.id.post_try_it_outter);
        assertEquals(View.VISIBLE, tryIt.getVisibility());
        tryIt.performClick();
        Intent look = shadowOf(activity).getNextStartedActivity();
        // The link uses the ymk scheme and carries the look's guid "SN7" and the source type that
        // ShareInActivityTest published it with.
        assertEquals("ymk", look.getData().getScheme());
        assertEquals("SN7", look.getData().getQueryParameter("guid"));
        assertEquals("YCL_LOOK", look.getData().getQueryParameter("SourceType"));
    }
}
