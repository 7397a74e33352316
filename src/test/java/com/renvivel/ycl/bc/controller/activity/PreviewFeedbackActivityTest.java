/*
 * Tests the feedback path from the developer page. The test writes a description and an email and
 * picks an image through a faked picker result. It then goes through the preview and sends, and
 * the session's server must receive the text and a non-empty attachment. There is no @Before; the
 * session is created inside the test without signing in, and stop ends it afterwards.
 */
package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * A feedback written from the developer page with a picked image, previewed and sent: the text
 * and the attachment reach the feedback page that the app init names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewFeedbackActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void feedbackWithAttachmentReachesTheServer() throws Exception {
        // No sign-in is needed here; only the server and the app's init are used.
        session = new StandInSession();
        // The app's own init (ProductInfoTask -> Globals.requestAppInit) brings the feedback domain.
        waitFor(() -> Globals.appInitResult != null);

        // The feedback editor is started from the developer page's feedback entry, and Robolectric
        // records the intent it used.
        DeveloperActivity developer = DeveloperActivityTest.openDeveloperPage();
        developer.findViewById(R.id.profile_feedback).performClick();
        EditFeedbackActivity edit = Robolectric.buildActivity(EditFeedbackActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.feedback_desc)).setText("The live froze");
        ((EditText) edit.findViewById(R.id.feedback_email)).setText("user@mail.example");

        // A real 32x32 PNG is written to the cache so that the picked attachment has bytes to
        // upload.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback-shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.findViewById(R.id.feedback_add_attachment).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        // The picker is never run; its result comes back as RESULT_OK with a file Uri to the
        // image.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        edit.findViewById(R.id.feedback_submit).performClick();
        // Submit opens the preview, built from the intent the editor recorded; send is tapped
        // there.
        PreviewFeedbackActivity preview = Robolectric.buildActivity(PreviewFeedbackActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.feedback_send).performClick();

        // Sending is asynchronous, so the test polls until the server has recorded exactly one
        // feedback.
        waitFor(() -> session.server.feedbacks.received().size() == 1);
        Map<String, Object> received = session.server.feedbacks.received().get(0);
        assertEquals("The live froze", received.get("desc"));
        assertEquals("user@mail.example", received.get("email"));
        // The attachment only has to have arrived with a size above zero; its bytes are not
        // compared.
        assertTrue((Integer) received.get("attachmentSize") > 0);
    }
}
