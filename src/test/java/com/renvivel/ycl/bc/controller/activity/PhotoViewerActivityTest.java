/*
 * Checks the full-screen photo viewer under Robolectric with a paused main looper. start signs in
 * a new session and stop tears it down after every test. The test reuses
 * PostActivityTest.openPublishedPost to get a post showing two photos and taps the second one. It
 * then builds PhotoViewerActivity by hand from the intent the post screen recorded, and checks the
 * page, the index label and paging back.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * A tap on the post's second photo shows the photos full screen at that photo; paging back shows
 * the first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoViewerActivityTest {

    private StandInSession session;

    @Before
    public void start() throws Exception {
        // signIn returns the session itself, so the field holds a session that is already signed
        // in.
        session = new StandInSession().signIn("13800000010");
    }

    @After
    public void stop() {
        // JUnit runs @After even when the test fails, so each test's session is always stopped.
        session.stop();
    }

    @Test
    public void showsPhotosFullScreen() throws Exception {
        PostActivity post = PostActivityTest.openPublishedPost(session);
        LinearLayout photos = (LinearLayout) post.holder.postView.findViewById(R.id.post_layout);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).findViewById(R.id.tag_points_photo).performClick();
        // The post screen does not start the viewer itself; Robolectric only records the intent,
        // which carries the tapped photo into the viewer built below.
        Intent intent = shadowOf(post).getNextStartedActivity();

        PhotoViewerActivity activity = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
        assertEquals(2, activity.pager.getAdapter().getCount());
        // The pager index is zero-based and the label is one-based, so item 1 shows as "2 / 2".
        assertEquals(1, activity.pager.getCurrentItem());
        assertEquals("2 / 2", activity.indexView.getText().toString());
        // The tapped photo comes from the server and shows once sized.
        UICImageView photo = (UICImageView) activity.pager.findViewWithTag(1);
        // The photo is found by its position tag and polled until its bitmap has arrived, it is
        // visible and its width has been set.
        StandInSession.waitFor(() -> photo.getBitmapWidth() > 0 && photo.getVisibility() == View.VISIBLE && photo.getLayoutParams().width > 0);
        activity.pager.setCurrentItem(0);
        // The label is polled rather than asserted at once because it updates only after the page
        // change has been processed.
        StandInSession.waitFor(() -> "1 / 2".equals(activity.indexView.getText().toString()));
    }
}
