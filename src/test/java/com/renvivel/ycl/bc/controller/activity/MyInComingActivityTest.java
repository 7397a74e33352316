/*
 * Opens the income page the way a user does, through the Me tab of MainActivity, after points are
 * added on the session's server, and checks the points and bonus text it shows. openIncomePage is
 * shared with the diamond exchange tests, which reach the exchange page from it.
 */
package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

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
    /**
     * Set by the test itself through signIn, which stop() relies on.
     */
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    /**
     * From the main screen as the signed-in user, with the info the server gives (of the given
     * user type): the Me tab, then its income row.
     */
    static MyInComingActivity openIncomePage(StandInSession session, String userType) throws Exception {
        // Needs a signed-in account, because the token comes from AccountManager.
        UserInfo userInfo = NetworkUser.userInfo(session.userId, session.userId, AccountManager.getAccountToken()).get();
        // The user type is replaced before the info is stored back with the account; both tests
        // pass null.
        userInfo.userType = userType;
        AccountManager.updateAccount(AccountManager.getAccountToken(), userInfo, false).get();
        // Built directly rather than from the splash, so its intent carries no extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_bar_tab_me).performClick();
        main.findViewById(R.id.account_option_incoming).performClick();
        // The income row's click only records the intent; the page is built from it here.
        return Robolectric.buildActivity(MyInComingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pointsAndBonusAreShown() throws Exception {
        session = new StandInSession().signIn("13800000013");
        session.server.payments.addPoints(session.userId, 250);
        MyInComingActivity activity = openIncomePage(session, null);
        TextView bonus = (TextView) activity.findViewById(R.id.incoming_bonus);
        // The test expects 250 points to give a bonus containing 25.00, a tenth of the points; the
        // wait covers the load.
        waitFor(() -> bonus.getText().toString().contains("25.00"));
        assertEquals("美票 250", ((TextView) activity.findViewById(R.id.incoming_ticket)).getText().toString());
    }
}
