/*
 * Stand-in for the app server's push registration (sys/pushDeviceInfo): a device's push client id
 * is kept in memory with the user its token names (none when signed out), the latest per device.
 */
package com.renvivel.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushDevices
{
    private final AppServer server;
    /** The user id (null when signed out) of every push client id received. */
    private final Map<String, Long> devices = new LinkedHashMap<>();

    PushDevices(AppServer server)
    {
        this.server = server;
    }

    PushDevices register()
    {
        server.on("sys", "pushDeviceInfo", this::pushDeviceInfo);
        return this;
    }

    /** The push client ids received so far and their users. */
    public synchronized Map<String, Long> devices()
    {
        return new LinkedHashMap<>(devices);
    }

    private synchronized Object pushDeviceInfo(AppServer.Request r) throws AppServer.Failure
    {
        devices.put(r.require("clientId"), server.users.userOf(r.get("token")));
        return Map.of("status", "OK");
    }
}
