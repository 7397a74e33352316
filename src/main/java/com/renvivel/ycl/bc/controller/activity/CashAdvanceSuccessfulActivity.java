/*
 * Shows the confirmation screen after a cash advance. onCreate inflates the layout and sets the
 * title, then bindViews fills the views from the launching intent's extras and attaches two click
 * listeners. Both listeners are created as fields holding this activity, so they already exist
 * when bindViews attaches them.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;

public class CashAdvanceSuccessfulActivity extends BaseYclActivity {
    private TextView phoneNumberText;
    private TextView advanceMoneyText;
    private TextView agreementText;
    private TextView successButton;
    private final View.OnClickListener successClickListener = new CashAdvanceSuccessTodoListener(this);
    private final View.OnClickListener agreementClickListener = new CashAdvanceRuleClickListener(this);
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.bc_activity_cash_advance_successful);
        setTopBarTitle(R.string.ycl_alipay_btn_advance);
        bindViews();
    }
    private void bindViews() {
        this.phoneNumberText = ((TextView)findViewById(R.id.ali_phone_number));
        // If the intent has no "Phone" extra, the default string is displayed instead.
        this.phoneNumberText.setText(getIntent().getExtras().getString("Phone", "1234567890").toString());
        this.advanceMoneyText = ((TextView)findViewById(R.id.edit_advance_money));
        // The float amount, which is 0.0 when absent, fills the resource template's placeholder,
        // and the result is parsed as HTML so markup in the template is rendered.
        this.advanceMoneyText.setText(Html.fromHtml(String.format(getResources().getString(R.string.ycl_alipay_hint_money_now_advance), new Object[] { Float.valueOf(getIntent().getExtras().getFloat("AdvanceMoney", 0.0F)) })));
        this.agreementText = ((TextView)findViewById(R.id.alipay_agreement));
        // Wrapping the text in <u> tags renders the agreement link underlined.
        this.agreementText.setText(Html.fromHtml("<u>" + getResources().getString(R.string.ycl_alipay_rules_advance) + "</u>"));
        this.agreementText.setOnClickListener(this.agreementClickListener);
        this.successButton = ((TextView)findViewById(R.id.ycl_alipay_advance_sucess));
        this.successButton.setOnClickListener(this.successClickListener);
    }
}
