package com.renvivel.ycl.wxapi;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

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
        session = new StandInSession().signIn("13800000011");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openWxPayEntry(host);
        activity = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        packages = (ListView) activity.findViewById(R.id.package_list);
        balance = (TextView) activity.findViewById(R.id.diamond_balance);
        waitFor(() -> packages.getAdapter() != null && "100".equals(balance.getText().toString()));
        assertEquals(3, packages.getAdapter().getCount());
    }

    @After
    public void stop() {
        session.stop();
    }

    private Map<String, Object> lastOrder() {
        Map<String, Map<String, Object>> orders = session.server.payments.orders();
        return orders.get(String.valueOf(orders.size()));
    }

    @Test
    public void alipayOrderIsAnsweredUnpaid() throws Exception {
        ListAdapter wechatPackages = packages.getAdapter();
        ((LinearLayout) activity.findViewById(R.id.pay_list)).getChildAt(1).performClick();
        waitFor(() -> packages.getAdapter() != wechatPackages);

        packages.performItemClick(null, 1, 0);
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", lastOrder().get("channel"));
        assertEquals(2L, lastOrder().get("packageId"));
        assertEquals(100, session.server.payments.gold(session.userId));
        assertEquals("100", balance.getText().toString());
    }

    @Test
    public void wechatOrderFindsNoWeChat() throws Exception {
        packages.performItemClick(null, 0, 0);
        waitFor(() -> "手机未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wechat", lastOrder().get("channel"));
        assertEquals(100, session.server.payments.gold(session.userId));
    }
}
