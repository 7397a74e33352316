/*
 * Shows the about screen: a top bar title, the app version, a back button and three rows that each
 * open a page through their own click listener. onCreate lays out the view, sets the title and
 * version, then binds each row with GotoViewHelper to a label string and a listener.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayerfork.util.Util;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.GotoViewHelper;

public class AboutUsActivity extends BaseYclActivity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_aboutus);
		final int titleId = R.string.ycl_about_us_title;
		setTopBarTitle(titleId);
		setupViews();
		
		GotoViewHelper.bindGotoPlain(findViewById(R.id.about_social_convention_item),R.string.ycl_about_social_convention_item , socialConventionListener);
		GotoViewHelper.bindGotoPlain(findViewById(R.id.about_use_agreement_item), R.string.ycl_about_use_agreement_item, useAgreementListener);
		GotoViewHelper.bindGotoPlain(findViewById(R.id.about_contact_us_item), R.string.ycl_about_contact_us_item, contactUsListener);
	}
	
	private void setupViews()
	{
		// Translucent status and navigation bar flags are only added on API 19 and above.
		if(Util.SDK_INT >= 19)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		
		final TextView version = (TextView)findViewById(R.id.app_version);
		final String versionText = "版本号：" + Globals.getAppVersion();
		version.setText(versionText);
		
		final ImageView back = (ImageView)findViewById(R.id.top_bar_btn_back);
		back.setOnClickListener(new AboutUsBackClickListener(this));
	}
	
	/**
	 * Field initializers run during construction, before onCreate, so these listeners already
	 * exist when onCreate binds them to the rows.
	 */
	private final View.OnClickListener socialConventionListener = new AboutUsSocialConventionClickListener(this);
	private final View.OnClickListener useAgreementListener = new AboutUsUseAgreementClickListener(this);
	private final View.OnClickListener contactUsListener = new AboutUsContactClickListener(this);
}
