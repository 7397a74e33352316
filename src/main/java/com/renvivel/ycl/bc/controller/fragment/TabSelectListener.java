/*
 * Lets a host veto a tab change: returning false keeps the current tab.
 */
package com.renvivel.ycl.bc.controller.fragment;

public interface TabSelectListener {
    public boolean canSelectTab(BottomBarFragment.Tab tab);
}
