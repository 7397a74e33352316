/*
 * Publishes a look for a signed-in user through ShareInActivityTest.publish and opens the user's
 * makeup gallery through ActivityLauncher2. It waits until the gallery's first item is that post,
 * then taps it to reach LookDetailActivity. In paused looper mode with native graphics, every
 * state that depends on the server is polled with StandInSession.waitFor. The pick helper opens
 * the options list through onRightBtnClick and taps the entry whose item equals the label. The
 * message dialog's confirm button is found by its text, not by its position.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.Look;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/**
 * The user's own look, opened from the makeup gallery: its share text arrives, its menu collects
 * it, and offers delete to its owner, which removes it from the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class LookDetailActivityTest {

    /**
     * One server and signed-in user per test, started in start and stopped in stop.
     */
    private StandInSession session;

    @Before
    public void start() throws Exception {
        session = new StandInSession().signIn("13800000012");
    }

    @After
    public void stop() {
        session.stop();
    }

    /** Taps the menu item with the given label. */
    private static void pick(LookDetailActivity activity, String label) {
        // Opens the options list, passing no view, so moreOptionList can be searched below.
        activity.onRightBtnClick(null);
        ListView menu = activity.moreOptionList;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // Compared with equals against the adapter's items, so the items must be the label
            // strings themselves.
            if (label.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here names the missing label instead of letting a later step fail vaguely.
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void collectsAndDeletes() throws Exception {
        long postId = ShareInActivityTest.publish(session);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openUserGallery(host, UserGalleryActivity.Page.MAKEUP, session.userId);
        UserGalleryActivity gallery = Robolectric.buildActivity(UserGalleryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager().findFragmentById(R.id.fragment_main_panel);
        // Both conditions are polled together: the adapter fills after setup, and its first item
        // must be the new post.
        StandInSession.waitFor(() -> fragment.galleryAdapter.getCount() > 0 && ((Look) fragment.galleryAdapter.getItem(0)).id == postId);
        com.huewu.pla.lib.MultiColumnListView list = ((CLMultiColumnListView) fragment.getView().findViewById(R.id.bc_list_view)).getListView();
        // A view for item 0, built by the adapter, is passed as the clicked view, with position
        // and id 0.
        list.performItemClick(fragment.galleryAdapter.getView(0, null, list), 0, 0);

        LookDetailActivity activity = Robolectric.buildActivity(LookDetailActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        // An ownerId equal to the signed-in user marks the detail as loaded and as the user's own,
        // which the delete entry depends on.
        StandInSession.waitFor(() -> activity.ownerId == session.userId);
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        // findViewsWithText matches by containment and ignores case; a count of 1 means one
        // top-bar view shows the title.
        activity.findViewById(R.id.fragment_topbar).findViewsWithText(titles, "Coral look", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        StandInSession.waitFor(() -> activity.shareTitle != null);
        assertEquals("Coral look", activity.shareTitle.wechat);

        pick(activity, LookDetailActivity.collectLabel);
        // Collecting is recorded on the server as a like, and the set must hold exactly this user.
        StandInSession.waitFor(() -> session.server.posts.likesOf(postId).equals(Set.of(session.userId)));
        // Once collected, the option's text turns into the uncollect string.
        assertEquals(activity.getString(R.string.ycl_look_uncollect), ((TextView) activity.findViewById(R.id.option_collect_text)).getText().toString());

        pick(activity, LookDetailActivity.deleteBrandLabel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Texts and buttons share an index, so text i labels button i.
        int[] texts = {R.id.MessageDialogText1, R.id.MessageDialogText2, R.id.MessageDialogText3};
        int[] buttons = {R.id.MessageDialogButton1, R.id.MessageDialogButton2, R.id.MessageDialogButton3};
        for (int i = 0; i < texts.length; i++) {
            // Any button whose text equals the confirm string is clicked.
            if (activity.getString(R.string.ycl_dialog_confirm).equals(((TextView) dialog.findViewById(texts[i])).getText().toString())) {
                dialog.findViewById(buttons[i]).performClick();
            }
        }
        StandInSession.waitFor(activity::isFinishing);
        // The post is gone from the server, and no main posts remain.
        assertNull(session.server.posts.get(postId));
        assertTrue(session.server.posts.mainPostIds().isEmpty());
    }
}
