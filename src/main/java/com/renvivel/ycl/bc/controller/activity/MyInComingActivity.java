package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.SimpleDbCache;

import widgets.dialogs.AlertDialogBuilder;

/**
 * Shows the user's income: the tickets (points) and the bonus they are worth, with ways to
 * exchange them for diamonds or to withdraw the bonus as cash.
 */
public class MyInComingActivity extends BaseYclActivity
{
    TextView ticketText;
    TextView bonusText;
    /** The bonus in yuan: pointWorth / 100. */
    double bonus;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_my_incoming);
        setTopBarTitle(R.string.ycl_activity_title_my_incoming);
        ticketText = (TextView) findViewById(R.id.incoming_ticket);
        bonusText = (TextView) findViewById(R.id.incoming_bonus);
        findViewById(R.id.incoming_to_diamond).setOnClickListener(new AccountClickListener(this));
        // Only a verified user (an anchor) may withdraw; others are told to get verified.
        UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null && userInfo.isVerified())
        {
            findViewById(R.id.incoming_cash_advance).setOnClickListener(new CashAdvanceOpenClickListener(this));
        }
        else
        {
            findViewById(R.id.incoming_cash_advance).setOnClickListener(new AuthRequiredClickListener(this));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshed on every resume, so an exchange or withdrawal shows on coming back.
        Futures.addCallback(SimpleDbCache.getInstance().fetchDiamond(), new IncomingInfoCallback(this), MoreExecutors.directExecutor());
    }

    void showDialogMessage(String message)
    {
        new AlertDialogBuilder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ycl_dialog_confirm, new EmptyIncomingClickListener(this))
                .show();
    }
}
