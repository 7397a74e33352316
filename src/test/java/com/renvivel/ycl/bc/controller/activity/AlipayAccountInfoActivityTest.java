/*
 * Opens the Alipay account form through ActivityLauncher2 and drives its two text fields to check
 * when the verify button is enabled. It then clicks the button and checks which activity starts.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Alipay account form verifies only with both the account and the name entered; verifying
 * goes on to the phone binding.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayAccountInfoActivityTest {

    @Test
    public void accountAndNameEnableTheVerification() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openAlipayAccount(host);
        // The form is built from the intent the launcher recorded on the host.
        AlipayAccountInfoActivity activity = Robolectric.buildActivity(AlipayAccountInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.edit_ali_account)).setText("pay@mail.example");
        // An account alone is not enough: the button stays disabled until the name is also filled.
        assertFalse(activity.findViewById(R.id.ycl_alipay_verify).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_ali_name)).setText("Li Lei");
        assertTrue(activity.findViewById(R.id.ycl_alipay_verify).isEnabled());

        // With both fields set, a click starts BindingAccountActivity. The started intent is read
        // right after the click, without idling the looper.
        activity.findViewById(R.id.ycl_alipay_verify).performClick();
        assertEquals(BindingAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
