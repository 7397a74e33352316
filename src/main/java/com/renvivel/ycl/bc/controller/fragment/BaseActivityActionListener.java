package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.BaseActivity;

class BaseActivityActionListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    BaseActivityActionListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException at
        // this cast.
        BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
        baseActivity.performBackAction();
    }
}
