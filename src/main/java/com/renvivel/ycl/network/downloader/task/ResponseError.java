/*
 * Runtime exception carrying a NetworkManager.ResponseStatus and a cause; a null status gives the
 * message "status: null".
 */
package com.renvivel.ycl.network.downloader.task;

import com.renvivel.ycl.network.NetworkManager;

public class ResponseError extends RuntimeException {
    private final NetworkManager.ResponseStatus mStatus;

    public ResponseError(NetworkManager.ResponseStatus status, Exception cause) {
        super("status: " + status, cause);
        mStatus = status;
    }
}
