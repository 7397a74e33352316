/*
 * Collects an Alipay account, a name and an ID card number, and turns on the verify button only
 * while the account and name fields both hold non-blank text. onCreate builds the views before
 * adding the text watchers, because the watchers attach to the inputs that initViews looks up.
 * Clicks on the verify button and on the underlined agreement text go to listeners created with
 * this activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;

public class AlipayAccountInfoActivity extends BaseYclActivity
{
	EditText accountInput;
	EditText nameInput;
	EditText idCardInput;
	private TextView phoneText;
	CheckBox agreeCheckBox;
	private TextView agreementText;
	private TextView verifyButton;
	private final View.OnClickListener verifyClickListener = new AlipayVerifyClickListener(this);
	private final View.OnClickListener agreementClickListener = new WithdrawalAgreementClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_binding_account);
		setTopBarTitle(R.string.ycl_alipay_acount_top_bar);
		initViews();
		addTextWatchers();
	}

	private void addTextWatchers()
	{
		accountInput.addTextChangedListener(new AccountInputWatcher(this));
		nameInput.addTextChangedListener(new NameInputWatcher(this));
	}

	/**
	 * Verifying needs both the account and the name.
	 */
	final void updateVerifyButton()
	{
		// Trimming means input of only spaces counts as empty: "  " gives length 0 and keeps the
		// button off.
		verifyButton.setEnabled(accountInput.getText().toString().trim().length() > 0 && nameInput.getText().toString().trim().length() > 0);
	}

	private void initViews()
	{
		accountInput = (EditText)findViewById(R.id.edit_ali_account);
		nameInput = (EditText)findViewById(R.id.edit_ali_name);
		idCardInput = (EditText)findViewById(R.id.edit_ali_idcard);
		phoneText = (TextView)findViewById(R.id.edit_ali_phone);
		phoneText.setText("未获取");
		agreeCheckBox = (CheckBox)findViewById(R.id.checkbox_alipay_agree);
		agreeCheckBox.setChecked(true);
		agreementText = (TextView)findViewById(R.id.alipay_agreement);
		// The agreement label is wrapped in <u> tags and parsed as HTML so it shows underlined.
		agreementText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.ycl_alipay_agreement) + "</u>"));
		agreementText.setOnClickListener(agreementClickListener);
		verifyButton = (TextView)findViewById(R.id.ycl_alipay_verify);
		verifyButton.setOnClickListener(verifyClickListener);
	}
}
