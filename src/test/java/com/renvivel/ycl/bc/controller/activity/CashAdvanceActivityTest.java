/*
 * Reaches the withdrawal screen the way a user does, from the income page that
 * MyInComingActivityTest.openIncomePage opens for a signed-in session. It then checks what that
 * screen shows and refuses. Each test makes its own session, which stop() ends.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A verified user opens the withdrawal from the income page; a withdrawal without an amount is
 * refused and opens no success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CashAdvanceActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    @Test
    public void emptyAmountIsRefused() throws Exception {
        session = new StandInSession().signIn("13800000014");
        MyInComingActivity income = MyInComingActivityTest.openIncomePage(session, "Anchor");
        income.findViewById(R.id.incoming_cash_advance).performClick();
        CashAdvanceActivity activity = Robolectric.buildActivity(CashAdvanceActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();

        // Clicks withdraw with the amount field left empty.
        activity.findViewById(R.id.ycl_alipay_advance).performClick();
        // Runs the posted main-looper work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // A refused withdrawal starts no activity, so no success screen follows.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shortEmailAccountIsShownMasked() throws Exception {
        session = new StandInSession().signIn("13800000015");
        MyInComingActivity income = MyInComingActivityTest.openIncomePage(session, "Anchor");
        // Set after the income page opens but before the withdrawal screen is built, so that
        // screen reads it when it is created.
        AccountManager.setUserEmail("ann@x.cn");
        income.findViewById(R.id.incoming_cash_advance).performClick();
        CashAdvanceActivity activity = Robolectric.buildActivity(CashAdvanceActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();

        assertEquals("an****ann@x.cn", ((TextView) activity.findViewById(R.id.ali_phone_number)).getText().toString());
    }
}
