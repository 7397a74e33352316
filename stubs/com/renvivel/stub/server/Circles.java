/*
 * Stand-in for the app server's circles (circle group): the circles the operators add for a user
 * (/ops/addCircle?user=&circleName=), and listCircleByUser, which lists a user's circles with the
 * count of posts published to each. The circle types are Posts'.
 */
package com.renvivel.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Circles
{
    private final AppServer server;
    private final Map<Long, Map<String, Object>> circles = new LinkedHashMap<>();
    private long nextId = 3001;

    Circles(AppServer server)
    {
        this.server = server;
    }

    Circles register()
    {
        server.on("circle", "listCircleByUser", this::listCircleByUser);
        server.onPath("/ops/addCircle", this::addCircle);
        return this;
    }

    /** Whether the circle is one of the user's. */
    public synchronized boolean isCircleOf(long circleId, long userId)
    {
        Map<String, Object> circle = circles.get(circleId);
        return circle != null && Long.valueOf(userId).equals(circle.get("creatorId"));
    }

    private synchronized Object addCircle(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireNamed(r);
        Map<String, Object> circle = new LinkedHashMap<>();
        circle.put("id", nextId++);
        circle.put("circleName", r.require("circleName"));
        circle.put("creatorId", user);
        circles.put((Long) circle.get("id"), circle);
        return circle;
    }

    private Object listCircleByUser(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireUser(r.requireLong("userId"));
        Long viewer = r.get("curUserId") == null ? null : r.getLong("curUserId", 0);
        Object creatorName = server.users.userView(user, null).get("displayName");
        List<Map<String, Object>> own = new ArrayList<>();
        synchronized (this)
        {
            for (Map<String, Object> circle : circles.values())
                if (Long.valueOf(user).equals(circle.get("creatorId")))
                    own.add(circle);
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (Map<String, Object> circle : own)
        {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("id", circle.get("id"));
            view.put("circleName", circle.get("circleName"));
            view.put("creatorName", creatorName);
            view.put("postCount", server.posts.countInCircle((Long) circle.get("id")));
            view.put("isEditable", Long.valueOf(user).equals(viewer));
            results.add(view);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("totalSize", results.size());
        reply.put("results", results);
        return reply;
    }
}
