package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.network.NetworkApp;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Sending from the preview: the text and the attached image reach the stand-in's feedback page.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewFeedbackActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void feedbackWithAttachmentReachesTheServer() throws Exception {
        session = new StandInSession();
        Globals.appInitResult = new NetworkApp.AppResult();
        Globals.appInitResult.feedbackdomain = session.server.feedbacks.domain();
        Globals.appInitResult.feedbacktestbeddomain = session.server.feedbacks.domain();

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "feedback-shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NetworkFeedback.FeedbackConfig config = new NetworkFeedback.FeedbackConfig();
        config.product = "BeautyCircle";
        Intent intent = new Intent()
                .putExtra("FeedbackConfig", config)
                .putExtra("FeedbackDesc", "The live froze")
                .putExtra("FeedbackEmail", "user@mail.example")
                .putExtra("FeedbackImage", new JSONArray().put(Uri.fromFile(image).toString()).toString());
        PreviewFeedbackActivity activity = Robolectric.buildActivity(PreviewFeedbackActivity.class, intent).setup().get();

        activity.findViewById(R.id.feedback_send).performClick();
        waitFor(() -> session.server.feedbacks.received().size() == 1);
        Map<String, Object> received = session.server.feedbacks.received().get(0);
        assertEquals("The live froze", received.get("desc"));
        assertTrue((Integer) received.get("attachmentSize") > 0);
    }
}
