package com.renvivel.ycl.bc.widgetpool.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaxByteEditTextTest {
    @Test
    public void typedTextIsCutAtTheByteLimit() {
        MaxByteEditText edit = new MaxByteEditText(RuntimeEnvironment.getApplication());
        edit.setMaxByteLength(5);
        edit.setText("ab");
        // Two bytes each in GBK: one more character fits in the 3 bytes left, the second does not.
        edit.getText().append("\u4f60\u597d");
        assertEquals("ab\u4f60", edit.getText().toString());
    }
}
