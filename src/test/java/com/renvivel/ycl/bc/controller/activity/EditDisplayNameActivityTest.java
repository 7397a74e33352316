/*
 * Signs a user in on the session's server and types a display name into EditDisplayNameActivity.
 * It taps the top bar's right icon, then checks the latest toast, that the screen stays open, and
 * that the server holds no display name for the user. The session is started before each test and
 * stopped after it.
 */
package com.renvivel.ycl.bc.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
 * A name holding a character that names may not hold is refused on screen and never sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDisplayNameActivityTest {
    private StandInSession session;

    @Before
    public void signIn() throws Exception {
        session = new StandInSession().signIn("13800000041");
    }

    @After
    public void stopServer() {
        session.stop();
    }

    @Test
    public void illegalNameIsRefused() throws Exception {
        EditDisplayNameActivity edit = Robolectric.buildActivity(EditDisplayNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditDisplayNameActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.edit_display_name_text)).setText("Li/n");
        // Tapping the top bar's right icon submits the typed name.
        edit.findViewById(R.id.top_bar_right_icon).performClick();
        // Idling the main looper lets the posted toast appear before it is read.
        ShadowLooper.idleMainLooper();

        // The expected toast text is compared as it stands.
        assertEquals("请正确输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // A null displayName on the server shows the refused name was not stored.
        assertNull(session.server.users.userView(session.userId, null).get("displayName"));
    }
}
