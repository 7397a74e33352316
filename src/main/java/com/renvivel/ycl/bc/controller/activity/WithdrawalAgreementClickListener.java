/*
 * Opens the about-us detail screen for the commission withdrawal agreement. The title and URL come
 * from string resources of the Alipay account activity, and the last flag is false.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

class WithdrawalAgreementClickListener
        implements android.view.View.OnClickListener
{

    WithdrawalAgreementClickListener(AlipayAccountInfoActivity alipayaccountinfoactivity)
    {
        super();
        activity = alipayaccountinfoactivity;
    }

    public void onClick(View view)
    {
        // Both strings are read from the activity's resources on each click, not cached.
        ActivityLauncher2.openAboutUsDetail(activity, activity.getResources().getString(R.string.ycl_about_commission_withdrawal_agreement), activity.getResources().getString(R.string.ycl_about_commission_withdrawal_agreement_url), Boolean.valueOf(false));
    }

    final AlipayAccountInfoActivity activity;
}
