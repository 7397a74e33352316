/*
 * Stand-in for the app server's reports of inappropriate content (post/reportInappropriate): a
 * signed-in user's report of a target is kept in memory, once per user and target.
 */
package com.renvivel.stub.server;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Reports
{
    private final AppServer server;
    /** "userId/targetType/targetId" of every report received. */
    final Set<String> reports = new LinkedHashSet<>();

    Reports(AppServer server)
    {
        this.server = server;
    }

    Reports register()
    {
        server.on("post", "reportInappropriate", this::report);
        return this;
    }

    private synchronized Object report(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        String targetType = r.get("targetType");
        if (targetType == null)
            throw new AppServer.Failure(400, "targetType missing");
        reports.add(user + "/" + targetType + "/" + r.requireLong("targetId"));
        return Map.of("status", "OK");
    }
}
