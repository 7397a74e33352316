/*
 * Stand-in for the app server's operations on one user's lives: listLiveByUser (the lives of
 * userId, or of the token's user when none is sent; others see only the visible ones),
 * setLiveVisible and deleteLive (the anchor's own lives only), and the user group's isinlive (is
 * the user live now, and in which live). The lives are the ones Broadcasts keeps; visibility and
 * deletion are kept here.
 */
package com.renvivel.stub.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserLives
{
    private final AppServer server;
    private final Map<Long, Integer> visibility = new LinkedHashMap<>();
    private final Set<Long> deleted = new HashSet<>();

    UserLives(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        server.on("live", "listLiveByUser", this::listLiveByUser);
        server.on("live", "setLiveVisible", this::setLiveVisible);
        server.on("live", "deleteLive", this::deleteLive);
        server.on("user", "isinlive", this::isInLive);
    }

    /** Whether the live is shown to other users (1) or hidden (0). */
    public synchronized int visibility(long liveId)
    {
        return visibility.getOrDefault(liveId, 1);
    }

    private synchronized List<Map<String, Object>> livesOf(long userId)
    {
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Map<String, Object> live : server.broadcasts.all())
        {
            long liveId = ((Number) live.get("liveId")).longValue();
            if (((Number) live.get("creatorId")).longValue() == userId && !deleted.contains(liveId))
            {
                live.put("visible", visibility(liveId));
                lives.add(0, live);
            }
        }
        return lives;
    }

    private Object listLiveByUser(AppServer.Request r) throws AppServer.Failure
    {
        Long me = server.users.userOf(r.get("token"));
        long userId = r.get("userId") != null ? r.getLong("userId", 0) : server.users.requireToken(r);
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Map<String, Object> live : livesOf(userId))
        {
            if (me != null && me == userId || ((Integer) live.get("visible")) == 1)
                lives.add(live);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("lives", lives);
        return reply;
    }

    /** The live, when it is one of the token user's own lives not deleted yet. */
    private Map<String, Object> ownLive(AppServer.Request r) throws AppServer.Failure
    {
        long me = server.users.requireToken(r);
        long liveId = r.requireLong("liveId");
        Map<String, Object> live = server.broadcasts.get(liveId);
        synchronized (this)
        {
            if (live == null || deleted.contains(liveId))
                throw new AppServer.Failure(404, "no live " + liveId);
        }
        if (((Number) live.get("creatorId")).longValue() != me)
            throw new AppServer.Failure(403, "not your live");
        return live;
    }

    private Object setLiveVisible(AppServer.Request r) throws AppServer.Failure
    {
        Map<String, Object> live = ownLive(r);
        int visible = (int) r.requireLong("visible");
        synchronized (this)
        {
            visibility.put(r.requireLong("liveId"), visible);
        }
        live.put("visible", visible);
        return live;
    }

    private Object deleteLive(AppServer.Request r) throws AppServer.Failure
    {
        Map<String, Object> live = ownLive(r);
        synchronized (this)
        {
            deleted.add(r.requireLong("liveId"));
        }
        return live;
    }

    private Object isInLive(AppServer.Request r) throws AppServer.Failure
    {
        long userId = server.users.requireUser(r.requireLong("uid"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("islive", 0);
        reply.put("errorcode", 0);
        for (Map<String, Object> live : livesOf(userId))
        {
            if (((Number) live.get("status")).intValue() == Broadcasts.STATUS_LIVE)
            {
                reply.put("islive", 1);
                reply.put("live", live);
                break;
            }
        }
        return reply;
    }
}
