/*
 * Binds a phone number through an SMS code: the timer text asks for a code and starts a countdown,
 * and the binding button submits. Text watchers and the countdown task call updateButtons to keep
 * both controls in step with the input and the countdown state, and bindAccount runs the
 * verification in the background.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.utility.InputValidator;
import com.renvivel.ycl.bc.model.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class BindingAccountActivity extends BaseYclActivity
{
	EditText phoneInput;
	EditText codeInput;
	TextView timerText;
	TextView bindingButton;
	Timer countdownTimer;
	int countdownSeconds = 60;
	int codeRequestState = 1;
	private final View.OnClickListener timerClickListener = new BindingClickListener(this);
	private final View.OnClickListener bindClickListener = new BindingSubmitClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_alipay_account_info);
		setTopBarTitle(R.string.ycl_alipay_btn_binding);
		initViews();
		addTextWatchers();
	}

	void startCountdown(int seconds)
	{
		// Each call creates a new Timer; its task first runs one second after scheduling and then
		// every second, on the Timer's own thread rather than the UI thread.
		countdownTimer = new Timer();
		countdownSeconds = seconds;
		TimerTask timerTask = new BindingAccountTimerTask(this);
		countdownTimer.schedule(timerTask, 1000, 1000);
	}

	private void addTextWatchers()
	{
		phoneInput.addTextChangedListener(new PhoneInputWatcher(this));
		codeInput.addTextChangedListener(new CodeInputWatcher(this));
	}

	private void initViews()
	{
		phoneInput = (EditText)findViewById(R.id.edit_ali_phone);
		codeInput = (EditText)findViewById(R.id.edit_ali_code);
		timerText = (TextView)findViewById(R.id.ycl_timer);
		bindingButton = (TextView)findViewById(R.id.ycl_alipay_binding);
		timerText.setOnClickListener(timerClickListener);
		bindingButton.setOnClickListener(bindClickListener);
		bindingButton.setEnabled(false);
		timerText.setEnabled(false);
	}

	/**
	 * Asking for a code needs a valid phone number and no countdown running; binding also needs
	 * a code.
	 */
	final void updateButtons()
	{
		boolean validPhone = InputValidator.isPhoneNumber(phoneInput.getText().toString());
		// A code can be requested before any countdown has started or after countdownSeconds drops
		// below zero: at 5 the text stays disabled, at -1 it is enabled again.
		timerText.setEnabled(validPhone && (countdownTimer == null || countdownSeconds < 0));
		bindingButton.setEnabled(validPhone && codeInput.getText().toString().trim().length() > 0);
	}

	final AsyncTask<?, ?, UserInfo.UserResponse> bindAccount(final String phone)
	{
		// Returns the already started task, run on the traced executor.
		return new SmsVerificationTask(this, phone).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
	}
}
