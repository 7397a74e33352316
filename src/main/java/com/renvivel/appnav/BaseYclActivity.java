package com.renvivel.appnav;

/**
 * Base of the live-app screens; everything they share comes from BaseActivity.
 */
public class BaseYclActivity extends BaseActivity {
}
