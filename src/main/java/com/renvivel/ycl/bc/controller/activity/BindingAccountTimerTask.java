/*
 * Each timer tick hands a CountdownTick to the activity's UI thread, because TimerTask.run
 * executes on the Timer's background thread.
 */
package com.renvivel.ycl.bc.controller.activity;

import java.util.TimerTask;

class BindingAccountTimerTask extends TimerTask {

	final BindingAccountActivity activity;

	BindingAccountTimerTask(BindingAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(new CountdownTick(this));
	}
}
