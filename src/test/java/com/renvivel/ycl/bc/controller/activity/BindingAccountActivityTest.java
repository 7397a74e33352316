/*
 * Checks how the phone field controls the code button on BindingAccountActivity, and what a click
 * does against the session's server. A signed-in session is set up before each test and stopped
 * after it. The click's outcome is read from the latest toast and from the server's record of sent
 * codes.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding a phone: a valid number enables asking for a code, which only the DEMO1 server offers;
 * any other server (here the stand-in) is named as not supporting it and sends no code.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingAccountActivityTest {
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession().signIn("13800000051");
    }

    @After
    public void stopServer() {
        session.stop();
    }

    @Test
    public void codeIsAskedOnlyOfTheDemoServer() throws Exception {
        BindingAccountActivity binding = Robolectric.buildActivity(BindingAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindingAccountActivity.class)).setup().get();
        assertFalse(binding.findViewById(R.id.ycl_timer).isEnabled());
        ((EditText) binding.findViewById(R.id.edit_ali_phone)).setText("138000000521");
        assertFalse(binding.findViewById(R.id.ycl_timer).isEnabled());
        ((EditText) binding.findViewById(R.id.edit_ali_phone)).setText("13800000052");
        assertTrue(binding.findViewById(R.id.ycl_timer).isEnabled());

        binding.findViewById(R.id.ycl_timer).performClick();
        // Runs the main-looper tasks the click posted, so the toast is shown before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("此Server暂不支持此功能，请切换Server！", ShadowToast.getTextOfLatestToast());
        // The server holds no code for the number, so none was requested.
        assertNull(session.server.users.lastCode("13800000052"));
    }
}
