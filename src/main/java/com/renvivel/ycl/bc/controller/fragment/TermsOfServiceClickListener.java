/*
 * Opens the terms of service on click. The URL template from resources is filled with
 * Locale.getDefault().toString(), for example en_US, and opened from the host activity through
 * ActivityLauncher2.openLink.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;

import java.util.Locale;

class TermsOfServiceClickListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    TermsOfServiceClickListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        ActivityLauncher2.openLink(
                fragment.getActivity(),
                String.format(fragment.getResources().getString(R.string.bc_url_terms_of_service), Locale.getDefault().toString()),
                1);
    }
}
