package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.renvivel.appnav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A withdrawal without an amount is refused and opens no success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CashAdvanceActivityTest {

    @Test
    public void emptyAmountIsRefused() {
        CashAdvanceActivity activity = Robolectric.buildActivity(CashAdvanceActivity.class).create().get();
        activity.findViewById(R.id.ycl_alipay_advance).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
