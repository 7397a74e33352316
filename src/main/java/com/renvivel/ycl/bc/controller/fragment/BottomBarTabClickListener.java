/*
 * Handles a bottom-bar tab click. Tapping the already selected tab re-syncs the fragment with its
 * activity. Any other tab is selected only when a listener is set and allows Tab.Me.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class BottomBarTabClickListener implements View.OnClickListener
{
    final BottomBarFragment fragment;

    BottomBarTabClickListener(BottomBarFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (view.isSelected())
        {
            fragment.syncWithActivity();
        }
        else if (fragment.listener != null && fragment.listener.canSelectTab(BottomBarFragment.Tab.Me))
        {
            fragment.updateSelection(view, false);
        }
    }
}
