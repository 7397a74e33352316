/*
 * Opens the developer screen with its layout and title, and switches on develop mode through
 * Globals every time the screen is created.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

public class DeveloperActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_developer);
        setTopBarTitle(R.string.bc_developer_title);

        Globals.enableDevelopMode();
    }
}
