/*
 * Builds chained background tasks for the chat-room message endpoints, one for joining a room and
 * one for sending a message. Both methods follow the same path: NetworkManager.instance on the
 * limited executor, then a step that turns an endpoint from NetworkManager.initResponse.message
 * plus the call's parameters into a NetworkStats request, then NetworkManager.sendPost, then a
 * final step that parses the response string with Model.parseFromJSON. The endpoints are read from
 * shared static init state, so a request is only built once that state is filled. Otherwise the
 * request step reports E_NOT_INITIALIZED and yields null.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Message;

import app.events.message.EventMessage;
import app.events.message.MessageTypes;

public class NetworkMessage {

    /**
     * Sent as the appName parameter by joinRoom; sendMsg does not add it to its request.
     */
    private static final String appName = "android";

    /**
     * Each constant carries the lower-case string returned by getValue, so HI gives "hi" and LO
     * gives "lo".
     */
    public enum Priority {
        LO("lo"),
        ME("me"),
        HI("hi");

        private final String val;

        Priority(String val) {
            this.val = val;
        }

        public String getValue() {
            return this.val;
        }

    }

    /**
     * roomId is a long passed straight to addParam, and userInfo is sent as one opaque string; the
     * server reply is parsed into Message.JoinRoomResponse.
     */
    public static BackgroundTask<?, ?, Message.JoinRoomResponse> joinRoom(final String token,
                                                                          final long roomId,
                                                                          final String userInfo) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                final NetworkStats data;
                                // The check runs when the task executes, so calling joinRoom
                                // before initialization still returns a chain, and the missing
                                // endpoint is reported only once that chain runs.
                                if (NetworkManager.initResponse.message.joinRoom == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    data = null;
                                } else {
                                    data = new NetworkStats(NetworkManager.initResponse.message.joinRoom);
                                    data.addParam("appName", appName);
                                    data.addParam("token", token);
                                    data.addParam("roomId", roomId);
                                    data.addParam("userInfo", userInfo);
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost()).
                        then(new BackgroundTask<String, Void, Message.JoinRoomResponse>() {
                            @Override
                            protected Message.JoinRoomResponse doInBackground(String arg) {
                                final Message.JoinRoomResponse data;
                                // A null response is reported with the code -2147483645 and gives
                                // null, instead of passing null to the JSON parser.
                                if (arg == null) {
                                    reportError(-2147483645);
                                    data = null;
                                } else {
                                    data = Model.parseFromJSON(Message.JoinRoomResponse.class, arg);
                                }
                                return data;
                            }
                        });
    }

    /**
     * type is sent as its own parameter next to the serialized message, and the reply is parsed
     * into a single Message object.
     */
    public static BackgroundTask<?, ?, Message> sendMsg(final String token
            , final long roomId
            , final String type
            , final EventMessage message) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                final NetworkStats data;
                                // Same run-time initialization check as joinRoom, this time
                                // against the sendMsg endpoint.
                                if (NetworkManager.initResponse.message.sendMsg == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    data = null;
                                } else {
                                    data = new NetworkStats(NetworkManager.initResponse.message.sendMsg);
                                    data.addParam("token", token);
                                    data.addParam("roomId", roomId);
                                    data.addParam("type", type);
                                    // message is turned into a JSON string with
                                    // MessageTypes.GSON. The whole message therefore travels as
                                    // one text field instead of as separate parameters.
                                    data.addParam("data", MessageTypes.GSON.toJson(message));
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost()).
                        then(new BackgroundTask<String, Void, Message>() {
                            @Override
                            protected Message doInBackground(String arg) {
                                final Message data;
                                // Same null-response handling as joinRoom, with Message.class as
                                // the target type of the parse.
                                if (arg == null) {
                                    reportError(-2147483645);
                                    data = null;
                                } else {
                                    data = Model.parseFromJSON(Message.class, arg);
                                }
                                return data;
                            }
                        });
    }
}
