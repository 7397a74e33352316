// Stand-in for the Facebook SDK (com.facebook.login.widget.LoginButton): the Facebook sign-in button.
// There is no Facebook here: it is a plain button and a click signs no one in.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The SDK's own button style; the stand-in has none. */
    protected int getDefaultStyleResource() {
        return 0;
    }
}
