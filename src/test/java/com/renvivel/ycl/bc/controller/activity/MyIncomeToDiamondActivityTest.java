/*
 * Reaches the exchange page through the income page, waits until it shows the points the server
 * holds, then taps the first package and confirms its dialog. The two tests differ only in the
 * starting points: 150 is enough for the first package and 50 is not.
 */
package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Exchanging points for diamonds: the confirmed package moves points into gold on the stand-in,
 * and the page shows the points left; without enough points the exchange is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeToDiamondActivityTest {
    /**
     * Set inside exchangeFirstPackage, which each test calls first.
     */
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    private MyIncomeToDiamondActivity exchangeFirstPackage(int points) throws Exception {
        session = new StandInSession().signIn("13800000012");
        // The points go in before the pages open, so the first load shows them.
        session.server.payments.addPoints(session.userId, points);
        // From the income page, as its exchange row opens it.
        MyInComingActivity income = MyInComingActivityTest.openIncomePage(session, null);
        income.findViewById(R.id.incoming_to_diamond).performClick();
        MyIncomeToDiamondActivity activity = Robolectric.buildActivity(MyIncomeToDiamondActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        ListView packages = (ListView) activity.findViewById(R.id.package_list);
        TextView shown = (TextView) activity.findViewById(R.id.income_points);
        // Waits for both the package list and the points text, so the tap below lands on a loaded
        // list.
        waitFor(() -> packages.getAdapter() != null && String.valueOf(points).equals(shown.getText().toString()));

        // Clicks position 0 with no item view; the click goes to the list's item listener.
        packages.performItemClick(null, 0, 0);
        // The confirm dialog's positive button sends the exchange.
        ShadowDialog.getLatestDialog().findViewById(R.id.alertDialog_buttonPositive).performClick();
        return activity;
    }

    @Test
    public void exchangeMovesPointsIntoGold() throws Exception {
        MyIncomeToDiamondActivity activity = exchangeFirstPackage(150);
        TextView shown = (TextView) activity.findViewById(R.id.income_points);
        // 150 points less the 100 the first package takes, as the test expects, leaves 50.
        waitFor(() -> "50".equals(shown.getText().toString()));
        // The expected gold is 110, ten more than the 100 that the refused case leaves untouched.
        assertEquals(110, session.server.payments.gold(session.userId));
        assertEquals(50, session.server.payments.points(session.userId));
    }

    @Test
    public void exchangeWithoutEnoughPointsIsRefused() throws Exception {
        exchangeFirstPackage(50);
        // The refusal comes as a toast, compared by its exact text.
        waitFor(() -> "美票不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, both gold and points stay where they were.
        assertEquals(100, session.server.payments.gold(session.userId));
        assertEquals(50, session.server.payments.points(session.userId));
    }
}
