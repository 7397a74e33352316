package com.renvivel.appnav;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pf.common.utility.Throttler;
import com.renvivel.ycl.bc.controller.fragment.TopBarFragment;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.Timer;

/**
 * The screens' base: a progress dialog and a status line shared by the helpers of this package,
 * the top bar, back handling with the exit confirmation, the login prompt and the developer's
 * web-server switch.
 */
public class BaseActivity extends FragmentActivity implements ActivityCallbacks {

    /**
     * Time of the first back press of the exit confirmation, shared by all screens.
     */
    static long lastBackPressTime = 0;

    static String sourceType;
    static String sourceCampaign;

    Dialog progressDialog;
    boolean closeProgressPending;
    TextView statusPanel;
    Timer statusTimer;
    Runnable pendingAction;
    public boolean destroyed;

    /**
     * False for screens opened from outside the start path (a notification, a deep link).
     */
    protected boolean startFromSplashScreen = true;

    private final BackPressHandler backPressHandler = new BackPressHandler(this);

    /**
     * Applies the web server just chosen; the result reaches onWebServerChangeFinished.
     */
    final Runnable changeWebServerAction = new Runnable() {
        @Override
        public void run() {
            // The chosen server becomes the server mode, then setting the region again with a
            // forced init points the network at it.
            Globals.pendingServerMode = Globals.getWebServer();
            new ServerModeSaveTask().saveServerMode(null);
            boolean changed = AccountManager.setRegion(AccountManager.getRegion(), true);
            new WebServerChangeTask(BaseActivity.this).showResult(changed);
        }
    };

    public static void setSourceInfo(String type, String campaign) {
        sourceType = type;
        sourceCampaign = campaign;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globals.ensureInitialized();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null) {
            topBar.addDeepLinkProvider(this);
            initTopBar();
        }
    }

    /**
     * Sets up the top bar's buttons; runs in onStart once the screen has a top bar.
     */
    protected void initTopBar() {
    }

    @Override
    protected void onStop() {
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null) {
            topBar.removeDeepLinkProvider(this);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        closeProgress();
        super.onDestroy();
    }

    // ---- progress

    public void showProgress(Float progress, String message, DialogInterface.OnClickListener cancelListener, Runnable onComplete) {
        runOnUiThread(new ShowProgressRunnable(this, progress, message, cancelListener, onComplete));
    }

    public void showMessageProgress(Float progress, int messageId, DialogInterface.OnClickListener cancelListener, Runnable onComplete) {
        runOnUiThread(new ShowMessageProgressRunnable(this, progress, messageId, cancelListener, onComplete));
    }

    /**
     * A close asked for before the dialog exists is kept and applied when it is made.
     */
    public void closeProgress() {
        closeProgressPending = true;
        runOnUiThread(new CloseProgressRunnable(this));
    }

    // ---- status line and messages

    public void showMessage(String message) {
        runOnUiThread(new ShowStatusRunnable(this, message));
    }

    public void clearStatus() {
        runOnUiThread(new ClearStatusRunnable(this));
    }

    public void showErrorMessage(String message) {
        Globals.showToast(message);
    }

    // ---- top bar

    public TopBarFragment getTopBarFragment() {
        return (TopBarFragment) getFragmentManager().findFragmentById(R.id.fragment_topbar);
    }

    public void setTopBarTitle(int titleId) {
        setTopBarTitleText(getString(titleId));
    }

    public void setTopBarTitleText(String title) {
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }

    /**
     * The screen's click throttle, shared with its top-bar callbacks.
     */
    @Override
    public Throttler getThrottler() {
        return backPressHandler.getThrottler();
    }

    // ---- top bar callbacks: the screen itself is the top bar's listener; the left button is the
    // back press, the others do nothing unless a screen overrides them.

    @Override
    public void onLeftBtnClick() {
        backPressHandler.onLeftBtnClick();
    }

    @Override
    public void onRightBtnClick(View v) {
        backPressHandler.onRightBtnClick(v);
    }

    @Override
    public void onRightSubBtnClick(View v) {
        backPressHandler.onRightSubBtnClick(v);
    }

    @Override
    public void onTitleClick() {
        backPressHandler.onTitleClick();
    }

    @Override
    public void onLeftSubBtnClick() {
        backPressHandler.onLeftSubBtnClick();
    }

    @Override
    public String formatKeyword(String keyword) {
        return backPressHandler.formatKeyword(keyword);
    }

    @Override
    public void onSearchSubmitted(String query) {
        backPressHandler.onSearchSubmitted(query);
    }

    @Override
    public void onFocusChanged(View v, boolean isFocused) {
        backPressHandler.onFocusChanged(v, isFocused);
    }

    // ---- back

    @Override
    public void onBackPressed() {
        if (!goBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when the screen handled the back action itself; the base handles none.
     */
    protected boolean goBack() {
        return false;
    }

    /**
     * The top bar's back button: the same path as the device back key.
     */
    public void performBackAction() {
        onBackPressed();
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    // ---- account and refresh

    /**
     * Opens the sign-in screen when no account is signed in; its result comes back through
     * onActivityResult.
     */
    public void promptLogin() {
        if (AccountManager.getAccountToken() == null) {
            ActivityLauncher2.openRegister(this, 2, 0);
        }
    }

    /**
     * Refreshes the signed-in account off the main thread, then the screen.
     */
    public void refreshAccount() {
        new AccountRefreshTask(this).execute(AccountManager.getAccountToken() != null);
        runOnUiThread(new ActivityRefreshRunnable(this));
    }

    /**
     * Screens that show account data redraw it here.
     */
    public void refreshActivity() {
    }

    /**
     * Offers the known web servers, the current server mode checked; picking another one runs
     * changeWebServerAction.
     */
    public void showWebServerChoice(String[] webServers) {
        int checkedItem = java.util.Arrays.asList(webServers).indexOf(Globals.getServerMode());
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(webServers, checkedItem, null)
                .setPositiveButton(android.R.string.ok, new ListChoiceClickListener(this, checkedItem, webServers))
                .show();
    }

    public void onWebServerChangeFinished() {
        refreshActivity();
    }
}
