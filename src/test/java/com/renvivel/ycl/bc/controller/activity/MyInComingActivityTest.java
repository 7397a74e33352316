package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The income page shows the points the stand-in counts and the bonus they are worth.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInComingActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void pointsAndBonusAreShown() throws Exception {
        session = new StandInSession().signIn("13800000013");
        session.server.payments.addPoints(session.userId, 250);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openMyIncoming(host);
        MyInComingActivity activity = Robolectric.buildActivity(MyInComingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView bonus = (TextView) activity.findViewById(R.id.incoming_bonus);
        waitFor(() -> bonus.getText().toString().contains("25.00"));
        assertEquals("美票 250", ((TextView) activity.findViewById(R.id.incoming_ticket)).getText().toString());
    }
}
