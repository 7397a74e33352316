package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;

import java.util.Timer;

/**
 * Signs in with a phone number and the SMS code the server sends to it. A verified phone signs in;
 * an account whose profile is incomplete continues on the profile screen, a complete one goes home.
 */
public class PhoneLoginActivity extends BaseActivity {

    EditText phoneInput;
    EditText codeInput;
    TextView sendButton;
    Timer countdownTimer;
    /**
     * Seconds left before another code may be asked for; CountdownTickRunnable counts it down.
     */
    int countdownSeconds = 60;
    boolean canResend = true;
    boolean needsProfileCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_phone_login);
        setTopBarTitle(R.string.bc_register_phone_title);
        phoneInput = (EditText) findViewById(R.id.phone_login_phone);
        codeInput = (EditText) findViewById(R.id.phone_login_code);
        sendButton = (TextView) findViewById(R.id.phone_login_send);
        sendButton.setOnClickListener(new PhoneNumberClickListener(this));
        findViewById(R.id.phone_login_verify).setOnClickListener(new VerifyClickListener(this));
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Asks the server to send a code to phone. Sending is refused until the countdown of the last
     * request has run out.
     */
    final void sendCode(String phone) {
        if (!canResend) {
            return;
        }
        canResend = false;
        startCountdown(60);
        new RegisterPhoneTask(this, phone).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    private void startCountdown(int seconds) {
        // The task first fires after one second, then every second, on the timer's own thread.
        countdownTimer = new Timer();
        countdownSeconds = seconds;
        countdownTimer.schedule(new CountdownTimerTask(this), 1000, 1000);
    }

    /**
     * Checks the code sent to phone; a right code leads to handleAccountToken.
     */
    final void verifyCode(String phone, String code) {
        new VerifyPhoneTask(this, phone, code).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    /**
     * Signs in with the token the verified phone was given.
     */
    final void handleAccountToken(String accountToken) {
        showLoading();
        NetworkUser.signInCLByPhone(phoneInput.getText().toString(), accountToken).done(new SignInResultCallback(this));
    }

    final void showLoading() {
        showProgress(null, null, null, null);
    }

    final void hideLoading() {
        closeProgress();
    }

    /**
     * Stores the account; SignUpResultCallback then opens the profile (isNewUser) or home.
     */
    static void completeLogin(PhoneLoginActivity activity, String token, UserInfo userInfo, boolean isNewUser) {
        AccountManager.updateAccount(token, userInfo, false).done(new SignUpResultCallback(activity, isNewUser));
    }

    /**
     * A complete profile is fetched again from the server before the account is stored.
     */
    static void completeRegistration(PhoneLoginActivity activity, String token, UserInfo userInfo, long userId) {
        NetworkUser.userInfo(userId, userId, token).then(new PhoneLoginTask(activity, userInfo, token));
    }

    static void showErrorCode(PhoneLoginActivity activity, int errorCode) {
        activity.hideLoading();
        DialogUtils.showMessage(activity, activity.getResources().getString(R.string.bc_register_phone_sign_in_failed) + NetworkUser.ErrorCode.toErrorString(errorCode));
    }
}
