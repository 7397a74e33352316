/*
 * Builds chained background tasks that call the look-related web endpoints. Each public method
 * starts from NetworkManager.instance on its limited executor. It then adds a step that turns an
 * endpoint from NetworkManager.initResponse.look into a NetworkStats request, posts that request
 * through NetworkManager.sendPost, and ends with a step that parses the returned string. The
 * endpoints come from shared static initResponse state, so a request can only be built after that
 * state is filled in. When an endpoint is missing, the request step reports E_NOT_INITIALIZED and
 * yields null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.LookType;

public class NetworkLook {

    /**
     * Plain string constants whose values equal their own names; as interface fields they are
     * implicitly public, static and final.
     */
    public interface CodeName {
        String DAILY = "DAILY";
        String CELEBRITY = "CELEBRITY";
        String DATING = "DATING";
        String PARTY = "PARTY";
        String HOLIDAY = "HOLIDAY";
        String WORK = "WORK";
    }


    /**
     * The request carries no parameters beyond the endpoint itself, and the last step hands the
     * raw response text together with LookType.class to ListResult, which does the list parsing.
     */
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<LookType>> listLookType() {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                final NetworkStats data;
                                // The endpoint is checked each time the task runs rather than when
                                // the chain is built, because initResponse is shared static state
                                // that may still be unset at that point.
                                if (NetworkManager.initResponse.look.listLookType == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    data = null;
                                } else {
                                    data = new NetworkStats(NetworkManager.initResponse.look.listLookType);
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost()).
                        then(new BackgroundTask<String, Void, NetworkCommon.ListResult<LookType>>() {
                            @Override
                            protected NetworkCommon.ListResult<LookType> doInBackground(String arg) {
                                return new NetworkCommon.ListResult<>(LookType.class, arg);
                            }
                        });
    }

    /**
     * Sends token and lookid (note the lower-case key) as post parameters, then parses the reply
     * into LookShare with Model.parseFromJSON.
     */
    public static BackgroundTask<?, ?, LookShare> shareLook(final String token, final String lookId) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                final NetworkStats data;
                                if (NetworkManager.initResponse.look.lookShare == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    data = null;
                                } else {
                                    data = new NetworkStats(NetworkManager.initResponse.look.lookShare);
                                    data.addParam("token", token);
                                    data.addParam("lookid", lookId);
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost()).
                        then(new BackgroundTask<String, Void, LookShare>() {
                            @Override
                            protected LookShare doInBackground(String arg) {
                                final LookShare data;
                                // A null response string is reported with the code -2147483645 and
                                // yields null, so the JSON parser is never handed null.
                                if (arg == null) {
                                    reportError(-2147483645);
                                    data = null;
                                } else {
                                    data = Model.parseFromJSON(LookShare.class, arg);
                                }
                                return data;
                            }
                        });
    }

    public static BackgroundTask<?, ?, Void> tryLook(long ptid) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                return null;
                            }
                        }).
                        then(NetworkManager.sendPost()).
                        then(new BackgroundTask<String, Void, Void>() {
                            @Override
                            protected Void doInBackground(String arg) {
                                return null;
                            }
                        });
    }
}
