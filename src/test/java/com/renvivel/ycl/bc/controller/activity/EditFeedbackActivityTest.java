/*
 * Reaches the feedback editor through the developer page's feedback row and taps submit with the
 * text left empty. It then expects a refusal toast and no further started screen. No server
 * session is opened for this test.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvivel.appnav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A feedback without text is refused before the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class EditFeedbackActivityTest {

    @Test
    public void emptyFeedbackIsRefused() {
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.profile_feedback).performClick();
        // The editor is built from the intent the developer page started, so it gets the same
        // extras as in the app.
        EditFeedbackActivity activity = Robolectric.buildActivity(EditFeedbackActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.feedback_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        // A null next activity means submitting went no further than the check.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
