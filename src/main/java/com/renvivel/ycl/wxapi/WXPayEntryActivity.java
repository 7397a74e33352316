/*
 * Diamond recharge screen: it shows the balance, switches between the WeChat and Alipay channels,
 * lists that channel's packages and starts a payment for a tapped package. A channel click calls
 * loadPackages, whose background fetch ends in showPackages on the UI thread; a package tap calls
 * requestWeChatOrder or requestAlipayOrder, whose callbacks call sendWeChatPayRequest or
 * startAlipay. WeChat results arrive as intents handled in onResp, Alipay results as payHandler
 * messages. The package-private members are used by the listener and callback classes in this
 * package.
 */
package com.renvivel.ycl.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.ycl.network.SimpleDbCache;
import com.renvivel.ycl.pages.pay.PayChannel;
import com.renvivel.ycl.pages.pay.PayChannelButton;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.Executors;

public class WXPayEntryActivity extends BaseYclActivity implements IWXAPIEventHandler
{
    private ListView packageList;
    private TextView balanceView;
    private PackageAdapter adapter;
    private IWXAPI wxApi;
    private PayReq payReq;
    /**
     * Read and toggled by the two click listeners; they are null until setupPayChannels runs.
     */
    PayChannelButton wechatChannel;
    PayChannelButton aliChannel;
    /**
     * The listeners are built with the activity but read the channel buttons only when clicked,
     * after setupPayChannels has assigned them.
     */
    private final View.OnClickListener aliClickListener = new AliPayClickListener(this);
    private final View.OnClickListener wechatClickListener = new WeChatClickListener(this);
    /**
     * Built during construction, so it is bound to that thread's looper; AliPayRunnable posts to
     * it from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_my_diamond);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Passes a WeChat response carried by the launching intent to onResp.
        wxApi.handleIntent(this.getIntent(), this);
        setTopBarTitle(R.string.ycl_activity_title_my_diamond);

        // With no network this only shows a message; setup still continues and each later step
        // makes its own check.
        if (!NetworkCommon.isNetworkConnected())
        {
            showMessage(getResources().getString(R.string.ycl_server_connect_fail));
        }
        setupPayChannels();
        refreshBalance();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshBalance();
    }

    /**
     * Requires pay_list to have at least two children: child 0 becomes the WeChat button and child
     * 1 the Alipay one.
     */
    private void setupPayChannels()
    {
        LinearLayout container = (LinearLayout) findViewById(R.id.pay_list);
        packageList = (ListView) findViewById(R.id.package_list);

        wechatChannel = new PayChannelButton(WXPayEntryActivity.this, container.getChildAt(0), PayChannel.WECHAT.iconRes, PayChannel.WECHAT.textRes);
        wechatChannel.setOnClickListener(wechatClickListener);

        aliChannel = new PayChannelButton(WXPayEntryActivity.this, container.getChildAt(1), PayChannel.ALI.iconRes, PayChannel.ALI.textRes);
        aliChannel.setOnClickListener(aliClickListener);
        // Triggers the WeChat listener set above, so the screen opens with WeChat selected and its
        // packages loading.
        wechatChannel.performClick();

    }

    /**
     * Must run on the UI thread; BalanceUpdateRunnable is its caller.
     */
    void showBalance(int gold)
    {
        balanceView = (TextView) findViewById(R.id.diamond_balance);
        balanceView.setText(String.valueOf(gold));
    }

    /**
     * Builds a new adapter and item listener on each load; the listener holds this channel and
     * list, so taps order on the channel the list came from. A null list shows the
     * connection-failure toast instead.
     */
    void showPackages(List<Payment.Package> list, final String channel)
    {
        if(null != list)
        {
            adapter = new PackageAdapter(this, WXPayEntryActivity.this);
            adapter.setPackages(list);
            packageList.setAdapter(adapter);
            packageList.setOnItemClickListener(new PackageItemClickListener(this, channel, list));
        }
        else
        {
            Globals.showToast((CharSequence) getResources().getString(R.string.ycl_server_connect_fail));
        }
    }

    /**
     * Called on create, on each resume and after a "9000" Alipay status; BalanceCallback moves the
     * result to the UI thread.
     */
    final void refreshBalance()
    {
        ListenableFuture future = SimpleDbCache.getInstance().fetchDiamond();
        Futures.addCallback(future, new BalanceCallback(this), MoreExecutors.directExecutor());
    }

    /**
     * Each call creates a new cached thread pool and runs the blocking ListPackageCallable on it;
     * with no network it only shows a toast.
     */
    final void loadPackages(final String channel)
    {
        if (!NetworkCommon.isNetworkConnected())
        {
            Globals.showToast((CharSequence) getResources().getString(R.string.ycl_server_connect_fail));
        }
        else
        {
            ListeningExecutorService executorService = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
            ListenableFuture<Payment.packageResponse> future = executorService.submit(new ListPackageCallable(this, channel));
            Futures.addCallback(future, new PackageListCallback(this, channel), MoreExecutors.directExecutor());
        }
    }

    /**
     * AlipayOrderCallback receives the signed order and calls startAlipay.
     */
    void requestAlipayOrder(Integer packageID)
    {
        NetworkPayment.alipay(AccountManager.getAccountToken(), packageID).done(new AlipayOrderCallback(this));
    }

    void requestWeChatOrder(Integer packgeID)
    {
        NetworkPayment.wxpay(AccountManager.getAccountToken(), packgeID).done(new WeChatOrderCallback(this));
    }

    /**
     * A new thread per payment, because AliPayRunnable blocks inside PayTask.pay.
     */
    public void startAlipay(final String payInfo)
    {
        Runnable runnable = new AliPayRunnable(this, payInfo);
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

    /**
     * If the WeChat app is installed, fills a PayReq from the server-signed values with the fixed
     * packageValue "Sign=WXPay" and sends it; otherwise shows a toast and sends nothing.
     */
    public void sendWeChatPayRequest(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign)
    {

        payReq = new PayReq();
        if(wxApi.isWXAppInstalled())
        {
            payReq.appId = appId;
            payReq.nonceStr = nonceStr;
            payReq.packageValue = "Sign=WXPay";
            payReq.partnerId = partnerId;
            payReq.prepayId = prepayId;
            payReq.timeStamp = timeStamp;
            payReq.sign = sign;
            wxApi.sendReq(payReq);
        }
        else
        {
            Toast.makeText(WXPayEntryActivity.this, "手机未安装微信", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * WeChat returns its result by starting this activity again; setIntent keeps getIntent current
     * and handleIntent passes the result to onResp.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq)
    {

    }

    /**
     * Only responses whose type is 5 are handled; errCode 0, -1 and -2 show the success, fail and
     * cancel strings, and any other code shows nothing.
     */
    @Override
    public void onResp(BaseResp baseResp)
    {
        if (baseResp.getType() == 5)
        {
            int code = baseResp.errCode;
            if (code == 0)
            {
                showResultDialog(R.string.ycl_dialog_dimend_success);
            }
            else if (code == -1)
            {
                showResultDialog(R.string.ycl_dialog_dimend_fail);
            }
            else if (code == -2)
            {
                showResultDialog(R.string.ycl_dialog_dimend_cancel);
            }
        }
    }

    /**
     * One-button dialog: no title, the given message, and ycl_dialog_dimend_konw as the button
     * text.
     */
    private void showResultDialog(int messageId)
    {
        DialogUtils.showDialog(this, null, getResources().getString(messageId), getResources().getString(R.string.ycl_dialog_dimend_konw), null, null, null);
    }

}
