/*
 * Builds the payment-related server requests and returns each one as a chain of background tasks.
 * Each static method chains the same three stages onto
 * NetworkManager.instance(LIMITED_TASK_EXECUTOR). The first stage looks up an endpoint in
 * NetworkManager.initResponse.payment and wraps it in a NetworkStats together with the method's
 * arguments as named parameters. NetworkManager.sendPost() then posts that request and yields the
 * response body as a String. The last stage turns that body into a typed model with
 * Model.parseFromJSON. The only state the methods share is the endpoint table in
 * NetworkManager.initResponse, which must already be filled in before any request can be built.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.PaySign;
import com.renvivel.ycl.bc.model.Payment;
import com.renvivel.ycl.bc.model.WXSign;
import com.pf.common.utility.Log;

/**
 * Holds no fields besides the log tag, and each method reads only its own arguments and
 * NetworkManager.initResponse. As far as this class goes, the methods can therefore be called in
 * any order and any number of times.
 */
public class NetworkPayment {
    /**
     * Used only by the debug line in statistic. It differs in case from the class name, so any log
     * filter must match this exact string.
     */
    private static final String TAG = "NetWorkPayment";

    /**
     * Sends just the token and parses the reply as Payment.statisticResponse. After parsing, the
     * point field of the reply is logged.
     */
    public static BackgroundTask<?, ?, Payment.statisticResponse> statistic(final String token) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        // A null endpoint means the init response did not supply this URL. The
                        // stage then reports E_NOT_INITIALIZED as its integer value and returns
                        // null instead of building a request.
                        if (NetworkManager.initResponse.payment.statistic == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        // The endpoint string becomes the request target, and the addParam calls
                        // that follow fill in its form parameters.
                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.statistic);
                        stats.addParam("token", token);
                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, Payment.statisticResponse>() {
                    @Override
                    protected Payment.statisticResponse doInBackground(String response) {
                        // Maps the raw response text onto the statisticResponse fields. The reply
                        // is logged before it is returned.
                        Payment.statisticResponse bcResponse = Model.parseFromJSON(Payment.statisticResponse.class, response);
                        Log.debug(TAG, "response point value is : "+bcResponse.point);

                        return bcResponse;
                    }
                });
    }

    /**
     * Sends a token and a channel to the listPackage endpoint. The reply uses the same
     * packageResponse type as listP2gPackage, but this method calls a different endpoint and adds
     * the channel parameter.
     */
    public static BackgroundTask<?, ?, Payment.packageResponse> listPackage(final String token, final String channel) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        if (NetworkManager.initResponse.payment.listPackage == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.listPackage);
                        stats.addParam("token", token);
                        // The channel is forwarded as given, so the caller decides which channel's
                        // packages are listed.
                        stats.addParam("channel", channel);

                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, Payment.packageResponse>() {
                    @Override
                    protected Payment.packageResponse doInBackground(String response) {
                        return Model.parseFromJSON(Payment.packageResponse.class, response);
                    }
                });
    }

    /**
     * Creates an order for one package on one channel. The reply is an OrderResponse, the same
     * type that orderNotify and p2g return.
     */
    public static BackgroundTask<?, ?, Payment.OrderResponse> createOrder(final String token, final Integer packageid, final String channel) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        if (NetworkManager.initResponse.payment.createOrder == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.createOrder);
                        stats.addParam("token", token);
                        // This endpoint takes the camel-case key packageId, while alipay and wxpay
                        // send packageid. Each key name goes onto the wire exactly as written
                        // here.
                        stats.addParam("packageId", packageid);
                        stats.addParam("channel", channel);

                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, Payment.OrderResponse>() {
                    @Override
                    protected Payment.OrderResponse doInBackground(String response) {
                        return Model.parseFromJSON(Payment.OrderResponse.class, response);
                    }
                });
    }

    /**
     * Posts an order's outcome, made up of the order string, an Integer status and a free-form
     * data string, to the orderNotify endpoint, and parses the reply as an OrderResponse.
     */
    public static BackgroundTask<?, ?, Payment.OrderResponse> orderNotify(final String token, final String order, final Integer status, final String data) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        if (NetworkManager.initResponse.payment.orderNotify == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.orderNotify);
                        stats.addParam("token", token);
                        stats.addParam("order", order);
                        // The status is passed through as the boxed Integer given by the caller,
                        // with no range check here.
                        stats.addParam("status", status);
                        stats.addParam("data", data);

                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, Payment.OrderResponse>() {
                    @Override
                    protected Payment.OrderResponse doInBackground(String response) {
                        return Model.parseFromJSON(Payment.OrderResponse.class, response);
                    }
                });
    }

    /**
     * Takes only a token, unlike listPackage, which also sends a channel, and reads its URL from
     * the listP2gPackage entry.
     */
    public static BackgroundTask<?, ?, Payment.packageResponse> listP2gPackage(final String token) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        if (NetworkManager.initResponse.payment.listP2gPackage == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.listP2gPackage);
                        stats.addParam("token", token);

                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, Payment.packageResponse>() {
                    @Override
                    protected Payment.packageResponse doInBackground(String response) {
                        return Model.parseFromJSON(Payment.packageResponse.class, response);
                    }
                });
    }

    /**
     * Sends a token and a package id to the p2g endpoint and parses the reply as an OrderResponse.
     */
    public static BackgroundTask<?, ?, Payment.OrderResponse> p2g(final String token, final Integer packageId) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        // This guard works like the one in every other method here: no p2g URL in
                        // the init response means no request is built.
                        if (NetworkManager.initResponse.payment.p2g == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.p2g);
                        stats.addParam("token", token);
                        stats.addParam("packageId", packageId);
                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, Payment.OrderResponse>() {
                    @Override
                    protected Payment.OrderResponse doInBackground(String response) {
                        return Model.parseFromJSON(Payment.OrderResponse.class, response);
                    }
                });
    }

    /**
     * Asks the createalipayorder endpoint for an order and parses the reply as a PaySign instead
     * of an OrderResponse.
     */
    public static BackgroundTask<?, ?, PaySign> alipay(final String token, final Integer packageId) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        if (NetworkManager.initResponse.payment.createalipayorder == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.createalipayorder);
                        stats.addParam("token", token);
                        // Uses the lowercase key packageid, the same as wxpay, unlike the
                        // camel-case key in createOrder and p2g.
                        stats.addParam("packageid", packageId);
                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, PaySign>() {
                    @Override
                    protected PaySign doInBackground(String response) {
                        return Model.parseFromJSON(PaySign.class, response);
                    }
                });
    }

    /**
     * Mirrors alipay but targets the createwepayorder endpoint and parses the reply as a WXSign.
     */
    public static BackgroundTask<?, ?, WXSign> wxpay(final String token, final Integer packageId) {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR)
                .then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                    @Override
                    protected NetworkStats doInBackground(NetworkManager netLib) {
                        if (NetworkManager.initResponse.payment.createwepayorder == null) {
                            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                            return null;
                        }

                        final NetworkStats stats = new NetworkStats(NetworkManager.initResponse.payment.createwepayorder);
                        stats.addParam("token", token);
                        // Sends the same lowercase packageid key as alipay. Renaming it changes
                        // the request that this endpoint receives.
                        stats.addParam("packageid", packageId);
                        return stats;
                    }
                })
                .then(NetworkManager.sendPost())
                .then(new BackgroundTask<String, Void, WXSign>() {
                    @Override
                    protected WXSign doInBackground(String response) {
                        // Parses the body as a WXSign. This type differs from alipay's PaySign, so
                        // callers must handle the two payment replies separately.
                        return Model.parseFromJSON(WXSign.class, response);
                    }
                });
    }

}
