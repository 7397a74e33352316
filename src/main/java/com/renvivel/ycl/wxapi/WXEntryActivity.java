/*
 * Activity of this package that inherits all behavior from the bc controller's WXEntryActivity and
 * adds nothing.
 */
package com.renvivel.ycl.wxapi;

public class WXEntryActivity extends com.renvivel.ycl.bc.controller.wxapi.WXEntryActivity
{
}
