/*
 * Shows the user's diamond balance and lets them buy diamond packages through WeChat Pay or
 * Alipay. The balance is fetched from SimpleDbCache in onCreate and again on every onResume, and
 * GoldCallback receives it. prepareOrder loads the package list for a pay type on a background
 * executor and passes it to PackageCallback, while showPackages binds such a list to the list
 * view. requestAlipay and requestWxpay ask NetworkPayment for a signed order. startPayment runs
 * AliPayRunnable on its own thread, and sendWechatPayRequest hands a PayReq to the registered
 * IWXAPI.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.SimpleDbCache;
import com.renvivel.ycl.pages.pay.PayChannel;
import com.renvivel.ycl.pages.pay.PayChannelButton;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.Executors;

public class MyDiamondActivity extends BaseYclActivity
{
    private ListView packageList;
    private TextView balanceView;
    private PackageAdapter packageAdapter;
    private PayReq payRequest;
    PayChannelButton wechatPayButton;
    PayChannelButton aliPayButton;
    private IWXAPI wxApi;

    /**
     * Created at field initialization, before onCreate, and attached to the channel buttons in
     * initViews.
     */
    private final View.OnClickListener aliClickListener = new AliPayClickListener(this);
    private final View.OnClickListener wechatClickListener = new WechatPayClickListener(this);

    /**
     * Lint's HandlerLeak check is silenced for this field; the handler is built in the instance
     * initializer below, which runs before the constructor body, so it already exists when
     * onCreate runs.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler;

    {
        payHandler = new AlipayResultHandler(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_my_diamond);

        // The same app id both creates the API object and registers it with WeChat;
        // sendWechatPayRequest relies on this wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        setTopBarTitle(R.string.ycl_activity_title_my_diamond);
        // Being offline only shows an error; the views and the balance still load.
        if (!NetworkCommon.isNetworkConnected())
        {
            showErrorMessage(getResources().getString(R.string.ycl_server_connect_fail));
        }
        initViews();
        loadBalance();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refreshes the balance whenever the screen comes back to the front; on first start
        // loadBalance therefore runs twice, from onCreate and from here.
        loadBalance();
    }

    private void initViews()
    {
        LinearLayout payList = (LinearLayout) findViewById(R.id.pay_list);
        packageList = (ListView) findViewById(R.id.package_list);

        // The first child of pay_list is WeChat and the second is Alipay, so the layout's child
        // order must match these indexes.
        wechatPayButton = new PayChannelButton(this, payList.getChildAt(0), PayChannel.WECHAT.iconRes, PayChannel.WECHAT.textRes);
        wechatPayButton.setOnClickListener(this.wechatClickListener);
        aliPayButton = new PayChannelButton(this, payList.getChildAt(1), PayChannel.ALI.iconRes, PayChannel.ALI.textRes);
        aliPayButton.setOnClickListener(this.aliClickListener);

        // WeChat is the default pay channel
        wechatPayButton.performClick();
    }

    private void showBalance(int balance)
    {
        // The view is looked up on every call instead of once in initViews.
        balanceView = (TextView) findViewById(R.id.diamond_balance);
        balanceView.setText(String.valueOf(balance));
    }

    private void showPackages(List<Payment.Package> packages, String payType)
    {
        // A null list only shows a connection-failure toast and keeps whatever adapter was set
        // before.
        if (packages == null)
        {
            Globals.showToast((CharSequence) getResources().getString(R.string.ycl_server_connect_fail));
        }
        else
        {
            packageAdapter = new PackageAdapter(this, this);
            packageAdapter.setPackages(packages);
            packageList.setAdapter(packageAdapter);
            // The listener keeps payType and this same packages list, so a tapped row maps to the
            // matching package for that channel.
            packageList.setOnItemClickListener(new PackageItemClickListener(this, payType, packages));
        }
    }


    final void loadBalance()
    {
        // Guava calls GoldCallback with either the fetched balance or the failure.
        ListenableFuture<Integer> future = SimpleDbCache.getInstance().fetchDiamond();
        Futures.addCallback(future, new GoldCallback(this));
    }

    final void prepareOrder(String payType)
    {
        // Offline, no request is made and only a toast is shown.
        if (!NetworkCommon.isNetworkConnected())
        {
            Globals.showToast((CharSequence) getResources().getString(R.string.ycl_server_connect_fail));
        }
        else
        {
            // Wrapping a new cached thread pool gives a ListenableFuture, which
            // Futures.addCallback needs so that PackageCallback runs when PackageListCaller
            // finishes.
            ListeningExecutorService service = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
            ListenableFuture<List<Payment.Package>> listListenableFuture = service.submit(new PackageListCaller(this, payType));
            Futures.addCallback(listListenableFuture, new PackageCallback(this, payType));
        }
    }

    private void requestAlipay(Integer packageId)
    {
        NetworkPayment.alipay(AccountManager.getAccountToken(), packageId).done(new PaySignCallback(this));
    }

    private void requestWxpay(Integer packageId)
    {
        NetworkPayment.wxpay(AccountManager.getAccountToken(), packageId).done(new WxSignCallback(this));
    }

    public void startPayment(String payId)
    {
        // AliPayRunnable runs on a new thread, so the pay call stays off the UI thread.
        AliPayRunnable aliPayRunnable = new AliPayRunnable(this, payId);
        Thread payThread = new Thread(aliPayRunnable);
        payThread.start();
    }

    public void sendWechatPayRequest(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign)
    {
        // Each call replaces the previous PayReq, even when WeChat is not installed.
        payRequest = new PayReq();
        if (wxApi.isWXAppInstalled())
        {
            payRequest.appId = appId;
            payRequest.nonceStr = nonceStr;
            // WeChat's app-pay request expects this fixed package value; the other fields are
            // taken unchanged from the arguments.
            payRequest.packageValue = "Sign=WXPay";
            payRequest.partnerId = partnerId;
            payRequest.prepayId = prepayId;
            payRequest.timeStamp = timeStamp;
            payRequest.sign = sign;
            wxApi.sendReq(payRequest);
        }
        else
        {
            // Without WeChat installed, no request is sent and a long toast is shown instead.
            Toast.makeText(this, "手机未安装微信", Toast.LENGTH_LONG).show();
        }
    }

}
