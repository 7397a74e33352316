/*
 * Receives a payment signature from an asynchronous request and, when its res field is non-null,
 * starts the payment with it on the diamond activity; a null res does nothing.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.PaySign;

class PaySignCallback extends AsyncCallback {

    final MyDiamondActivity activity;

    PaySignCallback(MyDiamondActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onDone(Object result) {
        handlePaySign((PaySign) result);
    }

    protected void handlePaySign(PaySign result) {

        if (result.res != null) {
            activity.startPayment(result.res);
        }

    }

}
