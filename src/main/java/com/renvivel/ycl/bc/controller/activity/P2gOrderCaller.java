/*
 * Callable that places a points-to-gold order for one package id using the current account token.
 * It chains P2gOrderTask onto the network request and blocks until that task yields the order
 * response.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Payment.OrderResponse;
import com.renvivel.ycl.bc.model.network.NetworkPayment;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

class P2gOrderCaller implements Callable {

    final MyIncomeToDiamondActivity activity;
    final int orderId;

    P2gOrderCaller(MyIncomeToDiamondActivity activity, int orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public Object call() throws InterruptedException, ExecutionException {
        return fetchP2gOrder();
    }

    public OrderResponse fetchP2gOrder() throws InterruptedException, ExecutionException {
        final String verifyToken = AccountManager.getAccountToken();
        // get() blocks the calling thread; a failed request surfaces as ExecutionException to
        // whoever ran this callable.
        return (OrderResponse) NetworkPayment.p2g(verifyToken, orderId).then(new P2gOrderTask(this)).get();
    }

}
