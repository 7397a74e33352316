/*
 * Each click starts a new DumpLogcatTask and chains a DumpLogcatCallback that toasts the task's
 * result when it is done.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

class DumpLogcatClickListener implements View.OnClickListener
{

    final PageDeveloperFragment fragment;

    DumpLogcatClickListener(PageDeveloperFragment fragment)
    {

        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        (new DumpLogcatTask(DumpLogcatClickListener.this)).execute(null).done(new DumpLogcatCallback(DumpLogcatClickListener.this));
    }
}
