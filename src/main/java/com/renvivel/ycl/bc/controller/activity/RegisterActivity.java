package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.model.Model;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BitmapUtils;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.ycl.bc.utility.InputValidator;
import com.renvivel.ycl.bc.utility.WeiboManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The sign-in screen: phone sign-in, e-mail sign-up, and the Facebook, Twitter, Weibo and WeChat
 * choices. Opened for a result it returns RESULT_OK once an account is signed in; opened as the
 * first screen it goes on to home.
 */
public class RegisterActivity extends BaseActivity
{
	/**
	 * Set by RegisterCallback when the signed-in account still lacks a name, avatar or gender.
	 */
	boolean profileIncomplete;

	final View.OnClickListener facebookClickListener = new FacebookLoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_register);

		findViewById(R.id.register_phone).setOnClickListener(new PhoneLoginClickListener(this));
		findViewById(R.id.register_wechat).setOnClickListener(new WechatLoginClickListener(this));
		findViewById(R.id.register_fb).setOnClickListener(facebookClickListener);
		findViewById(R.id.register_more).setOnClickListener(new ShareDialogClickListener(this));
		findViewById(R.id.register_cancel).setOnClickListener(new CancelClickListener(this));
		findViewById(R.id.register_developer).setOnClickListener(new DeveloperEmailToggleListener(this));
		findViewById(R.id.register_email_submit).setOnClickListener(new EmailRegisterClickListener(this));
		showDeveloperEmailPanel(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// RegisterVerifyActivity signed the validated e-mail account in.
		if (requestCode == 48128 && resultCode == Activity.RESULT_OK && data != null)
		{
			String token = data.getStringExtra("AccountToken");
			UserInfo userInfo = Model.parseFromJSON(UserInfo.class, data.getStringExtra("UserInfo"));
			AccountManager.loginBySource(AccountManager.AccountSource.EMAIL);
			profileIncomplete = !BitmapUtils.isUserInfoComplete(userInfo);
			if (profileIncomplete)
			{
				openEditProfile(token, userInfo, -1L, -1L);
			}
			else
			{
				finishSignIn(token, userInfo, userInfo.id);
			}
		}
	}

	void showDeveloperEmailPanel(boolean show)
	{
		findViewById(R.id.developer_email_panel).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Creates an e-mail account from the developer panel; RegisterCallback handles the reply.
	 */
	final void registerByEmail()
	{
		String email = ((EditText) findViewById(R.id.register_id)).getText().toString().trim();
		String password = ((EditText) findViewById(R.id.register_password)).getText().toString();
		if (!InputValidator.isEmail(email))
		{
			DialogUtils.showMessage(this, getString(R.string.bc_register_error_invalid_email));
			return;
		}
		AccountManager.setUserEmail(email);
		showProgress(null, null, null, null);
		NetworkUser.createCLAccount(email, password, AccountManager.getRegion()).done(new RegisterCallback(this));
	}

	final void cancelRegister()
	{
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	final void loginWithTwitter()
	{
		// No Twitter client is bundled, so the choice can only say so.
		Globals.showToast((CharSequence) getString(R.string.bc_register_app_not_installed));
	}

	final void loginWithWeibo()
	{
		new WeiboManager(this).authorize(new WeiboSignInCallback(this));
	}

	final void loginWithWechat()
	{
		IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		if (!wxApi.isWXAppInstalled())
		{
			Globals.showToast((CharSequence) getString(R.string.bc_register_app_not_installed));
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "register";
		wxApi.sendReq(req);
	}

	/**
	 * Stores the new account and, once it is stored, continues on the profile screen in register
	 * mode, which reads the account.
	 */
	final void openEditProfile(String token, UserInfo userInfo, long avatarId, long coverId)
	{
		closeProgress();
		AccountManager.updateAccount(token, userInfo, false).done(new AsyncCallback<Boolean>()
		{
			@Override
			protected void onDone(Boolean stored)
			{
				ActivityLauncher2.openUserProfile(RegisterActivity.this, true);
				finish();
			}
		});
	}

	/**
	 * Stores the account and, once it is stored, returns to the screen that asked for sign-in, or
	 * goes home when this is the first screen (home opens sign-in again while no token is stored).
	 */
	final void finishSignIn(String token, UserInfo userInfo, long userId)
	{
		closeProgress();
		AccountManager.updateAccount(token, userInfo, false).done(new AsyncCallback<Boolean>()
		{
			@Override
			protected void onDone(Boolean stored)
			{
				if (getCallingActivity() == null)
				{
					ActivityLauncher2.openHome(RegisterActivity.this);
				}
				setResult(Activity.RESULT_OK);
				finish();
			}
		});
	}
}
