/*
 * Lets the user request a cash advance: it shows the account masked, an underlined rules link and
 * an amount field whose watcher controls the advance button. Withdrawal statistics are reloaded
 * through CashAdvanceStatisticTask each time the screen resumes, using the current account token.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.InputValidator;
import com.renvivel.utility.BackgroundTask;

public class CashAdvanceActivity extends BaseYclActivity
{
	float								minimumAmount	= 50.0f;
	TextView							maskedPhoneText;
	TextView							moneyInput;
	private TextView	agreementText;
	TextView							advanceButton;
	private final View.OnClickListener		advanceClickListener	= new CashAdvanceSubmitClickListener(this);
	private final View.OnClickListener		rulesClickListener		= new CashAdvanceRuleClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_cash_advance);
		setTopBarTitle(R.string.ycl_alipay_btn_advance);
		initViews();
	}

	private void initViews()
	{
		showMaskedPhone();
		moneyInput = (EditText)findViewById(R.id.edit_advance_money);
		agreementText = (TextView)findViewById(R.id.alipay_agreement);
		agreementText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.ycl_alipay_rules_advance) + "</u>"));
		agreementText.setOnClickListener(rulesClickListener);
		advanceButton = (TextView)findViewById(R.id.ycl_alipay_advance);
		// The button starts disabled and is left to MoneyInputWatcher to turn on.
		advanceButton.setEnabled(false);
		advanceButton.setOnClickListener(advanceClickListener);
		moneyInput.addTextChangedListener(new MoneyInputWatcher(this));
	}

	private void showMaskedPhone()
	{
		maskedPhoneText = (TextView)findViewById(R.id.ali_phone_number);
		final String account = AccountManager.getUserEmail();
		// A phone account keeps its first three characters and characters 7 to 10: 12345678901
		// shows as 123****8901. An email keeps its first two characters and at most its last ten;
		// an account that is neither leaves the text unchanged.
		if(InputValidator.isPhoneNumber(account))
			maskedPhoneText.setText(account.substring(0, 3) + "****" + account.substring(7, 11));
		else if(InputValidator.isEmail(account))
			maskedPhoneText
					.setText(account.substring(0, 2) + "****"
							+ account.substring(Math.max(0, account.length() - 10), account.length()));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Running in onResume rather than onCreate refreshes the figures whenever the user returns
		// to this screen.
		loadStatistics(AccountManager.getAccountToken());
	}

	private AsyncTask<?, ?, Payment.statisticResponse> loadStatistics(final String token)
	{
		return new CashAdvanceStatisticTask(this, token).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
	}
}
