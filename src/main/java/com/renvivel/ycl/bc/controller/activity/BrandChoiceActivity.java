/*
 * Hosts the brand list fragment under a top bar with cancel and save texts, and reports back
 * whether the brands were changed. markChanged sets the flag that goBack turns into the result
 * code.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;

public class BrandChoiceActivity extends BaseYclActivity
{
	private boolean brandsChanged;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_brand_choice);
		initFragment();
		setTopBarTitle(R.string.ycl_user_choice_brand);
		getTopBarFragment().applyFlagsWithText(-503316480, 0, 0, R.string.ycl_insufficient_gold_buy_bullet_dialog_cancel, R.string.ycl_user_save_brands);
	}

	@Override
	public boolean goBack()
	{
		Intent result = new Intent();
		// RESULT_OK is returned only once markChanged has been called; otherwise the caller gets
		// RESULT_CANCELED.
		setResult(brandsChanged ? RESULT_OK : RESULT_CANCELED, result);
		return super.goBack();
	}

	public void markChanged()
	{
		brandsChanged = true;
	}

	private void initFragment()
	{
		// After recreation, the restored fragment stays and no other one is added.
		if (getSupportFragmentManager().findFragmentById(R.id.fragment_main_panel) != null)
			return;
		BrandListFragment fragment = new BrandListFragment();

		getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_panel, fragment).commit();
	}
}
