/*
 * Opens the change-password screen when the account source is EMAIL. For any other account source
 * it only shows a toast saying the password cannot be changed.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.utility.AccountManager;

class ChangePasswordClickListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    ChangePasswordClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {

        if (AccountManager.getAccountSource() == AccountManager.AccountSource.EMAIL)
        {
            // The fragment's host activity is the launch context.
            ActivityLauncher2.openRegisterChangePassword(fragment.getActivity());
        }
        else
        {
            Globals.showToast("Cannot change password");
        }
    }
}
