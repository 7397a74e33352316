package com.renvivel.ycl.bc.widgetpool.facebook;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.AccessToken;

/**
 * A simple wrapper around the Facebook SDK LoginButton.
 */
public class LoginButton extends com.facebook.login.widget.LoginButton {
    public LoginButton(final Context context) {
        super(context);
    }

    public LoginButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Clears the SDK-wide current token, so every login widget and SDK call then treats the user
     * as logged out.
     */
    public void clearAccessToken() {
        AccessToken.setCurrentAccessToken(null);
    }

    // No style resource while rendered in the layout editor
    @Override
    protected int getDefaultStyleResource() {
        return isInEditMode() ? 0 : super.getDefaultStyleResource();
    }

}
