package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;

public class BrandEditorActivity extends BaseYclActivity
{
	private boolean changed;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_brand_editor);
		showEditorFragment();
		setTopBarTitle(R.string.ycl_user_edit_brand);
	}
	
	@Override
	public boolean onExitRequested()
	{
		final Intent result = new Intent();
		// The caller gets RESULT_OK only when markChanged ran.
		setResult(changed ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
		return super.onExitRequested();
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A successful child result counts as a change, and a new editor fragment is shown so it
		// reloads.
		if (resultCode == Activity.RESULT_OK)
		{
			markChanged();
			showEditorFragment();
		}
	}
	
	public void markChanged()
	{
		changed = true;
	}
	
	private void showEditorFragment()
	{
		final BrandEditorFragment fragment = new BrandEditorFragment();
		getSupportFragmentManager().a()
			.b(R.id.fragment_main_panel, fragment)
			.a();
	}
}
