/*
 * Handles top-bar events for a FragmentActivity, and only the left button does anything: it routes
 * into the back-press logic. The other callbacks are empty, and formatKeyword returns null. Back
 * handling may demand a confirming second press, timed through a static timestamp on BaseActivity
 * that every instance shares.
 */
package com.renvivel.appnav;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.pf.common.d.Checks;
import com.pf.common.utility.Throttler;

public class BackPressHandler implements ActivityCallbacks {
    private final FragmentActivity activity;
    /**
     * One Throttler per handler, created with the object and handed out by getThrottler.
     */
    protected final Throttler events = new Throttler();

    public BackPressHandler(FragmentActivity activity) {
        this.activity = Checks.requireNonNull(activity);
        Globals.ensureInitialized();
    }

    @Override
    public Throttler getThrottler() {
        return this.events;
    }

    @Override
    public void onLeftBtnClick() {
        handleBackPress();
    }

    @Override
    public void onRightBtnClick(View v) {
    }

    @Override
    public void onSearchSubmitted(String query) {
    }

    @Override
    public String formatKeyword(String keyword) {
        return null;
    }

    @Override
    public void onFocusChanged(View v, boolean isFocused) {
    }

    @Override
    public void onLeftSubBtnClick() {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onRightSubBtnClick(View v) {
    }

    /**
     * Returns true on every path, so callers treat the press as handled. With confirmation on,
     * presses at t=1000 and t=3500 leave (gap 2500 ≤ 3000), while presses at t=1000 and t=4500
     * toast again and reset the timestamp. A finishing activity gets no back press at all.
     */
    protected boolean handleBackPress() {
        if (!this.activity.isFinishing()) {
            if (Globals.needsBackConfirmation(this.activity)) {
                long t = System.currentTimeMillis();
                // A second back press within 3 seconds is required to leave.
                if (BaseActivity.lastBackPressTime == 0 || t - BaseActivity.lastBackPressTime > 3000) {
                    BaseActivity.lastBackPressTime = t;
                    Globals.showToast(this.activity.getString(R.string.bc_back_message), Toast.LENGTH_LONG);
                    return true;
                }
            }
            this.activity.onBackPressed();
        }
        return true;
    }
}
