/*
 * Builds the diamond page through the app's own navigation: sign-in, account update, the Me tab,
 * the diamond row, then the intent that click started. Each test then clicks a package and polls
 * with waitFor until a toast appears before it reads the order list the session's server recorded.
 * The @Before must finish first, since the tests rely on the list of three packages and the loaded
 * balance it waits for.
 */
package com.renvivel.ycl.wxapi;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The diamond page lists the stand-in's packages and the balance; an order through either pay
 * channel reaches the stand-in and the billing stand-in's unpaid answer is shown, the balance
 * unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private StandInSession session;
    private WXPayEntryActivity activity;
    private ListView packages;
    private TextView balance;

    @Before
    public void openDiamondPage() throws Exception {
        // signIn yields the session object whose userId and server the tests read later.
        session = new StandInSession().signIn("13800000011");
        // The user's own info as the server gives it, as the sign-in keeps it.
        UserInfo userInfo = NetworkUser.userInfo(session.userId, session.userId, AccountManager.getAccountToken()).get();
        // The account is updated and waited on before MainActivity is built, so the screens start
        // with this info already stored.
        AccountManager.updateAccount(AccountManager.getAccountToken(), userInfo, false).get();
        // From the main screen: the Me tab, then its diamond row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bottom_bar_tab_me).performClick();
        main.findViewById(R.id.account_option_diamond).performClick();
        // The diamond page is started from the intent that the row click recorded on the shadow,
        // so it gets whatever that click put in it.
        activity = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        packages = (ListView) activity.findViewById(R.id.package_list);
        balance = (TextView) activity.findViewById(R.id.diamond_balance);
        // The adapter and the balance text are filled later, so this waits for both; checks made
        // earlier could see an empty list or an old balance.
        waitFor(() -> packages.getAdapter() != null && "100".equals(balance.getText().toString()));
        assertEquals(3, packages.getAdapter().getCount());
    }

    @After
    public void stop() {
        session.stop();
    }

    /**
     * Reads the entry whose key equals the number of orders, e.g. "1" after one order, so the
     * newest order is found when keys run from 1 in order.
     */
    private Map<String, Object> lastOrder() {
        Map<String, Map<String, Object>> orders = session.server.payments.orders();
        return orders.get(String.valueOf(orders.size()));
    }

    @Test
    public void alipayOrderIsAnsweredUnpaid() throws Exception {
        ListAdapter wechatPackages = packages.getAdapter();
        ((LinearLayout) activity.findViewById(R.id.pay_list)).getChildAt(1).performClick();
        waitFor(() -> packages.getAdapter() != wechatPackages);

        // Position 1 is the second package, which the server records as packageId 2.
        packages.performItemClick(null, 1, 0);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", lastOrder().get("channel"));
        assertEquals(2L, lastOrder().get("packageId"));
        // Gold is read from the server and the balance from the view; neither moves because the
        // order is answered unpaid.
        assertEquals(100, session.server.payments.gold(session.userId));
        assertEquals("100", balance.getText().toString());
    }

    @Test
    public void wechatOrderFindsNoWeChat() throws Exception {
        // No pay option is clicked here, so the order goes through the WeChat channel, and the
        // toast says WeChat is not installed on the phone.
        packages.performItemClick(null, 0, 0);
        waitFor(() -> "手机未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wechat", lastOrder().get("channel"));
        assertEquals(100, session.server.payments.gold(session.userId));
    }
}
