/*
 * Stand-in for the app server's broadcasting operations of the live group: createLive,
 * changeLive, heartBeat and stopLive. Each live gets a push address (where the anchor's encoder
 * sends) and a stream address on this server's host; a heartbeat keeps it alive and stopLive ends
 * it (status 2) and gives it its replay address. Other features read the lives through get/all.
 */
package com.renvivel.stub.server;

import java.net.URI;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Broadcasts
{
    /** Seconds the client waits before its next heartbeat. */
    static final int HEARTBEAT_SECONDS = 10;
    public static final int STATUS_LIVE = 1;
    public static final int STATUS_ENDED = 2;
    /** The start time as the live lists show it to the user. */
    static final DateTimeFormatter CREATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final AppServer server;
    private final Map<Long, Map<String, Object>> lives = new LinkedHashMap<>();
    private final Map<Long, Integer> heartbeats = new LinkedHashMap<>();
    private long nextId = 5001;

    Broadcasts(AppServer server)
    {
        this.server = server;
    }

    Broadcasts register()
    {
        server.on("live", "createLive", this::createLive);
        server.on("live", "changeLive", this::changeLive);
        server.on("live", "heartBeat", this::heartBeat);
        server.on("live", "stopLive", this::stopLive);
        return this;
    }

    /** A copy of the live as the client parses it, or null. */
    public synchronized Map<String, Object> get(long liveId)
    {
        Map<String, Object> live = lives.get(liveId);
        return live == null ? null : new LinkedHashMap<>(live);
    }

    public synchronized List<Map<String, Object>> all()
    {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> live : lives.values())
            list.add(new LinkedHashMap<>(live));
        return list;
    }

    /** How many heartbeats the live's anchor has sent. */
    public synchronized int heartbeatCount(long liveId)
    {
        return heartbeats.getOrDefault(liveId, 0);
    }

    private synchronized Object createLive(AppServer.Request r) throws AppServer.Failure
    {
        long creator = server.users.requireToken(r);
        String title = r.require("title");
        long id = nextId++;
        String host = URI.create(server.getBaseUrl()).getHost();
        Map<String, Object> creatorView = server.users.userView(creator, creator);
        Map<String, Object> live = new LinkedHashMap<>();
        live.put("liveId", id);
        live.put("roomId", id);
        live.put("title", title);
        live.put("brandId", r.getLong("brandId", 0));
        live.put("lookId", r.get("lookId"));
        live.put("creatorId", creator);
        live.put("creatorName", creatorView.get("displayName"));
        live.put("creatorCover", creatorView.get("avatarUrl"));
        live.put("status", STATUS_LIVE);
        live.put("pushAddr", "rtmp://" + host + ":1935/live/" + id + "?token=" + r.get("token"));
        live.put("streamAddr", server.getBaseUrl() + "/live/" + id + ".flv");
        live.put("lookbackAddr", null);
        live.put("createTime", LocalDateTime.now().format(CREATE_TIME));
        live.put("devicetype", r.get("devicetype"));
        live.put("totalUsers", 0L);
        live.put("totalTickets", 0L);
        live.put("visible", 1);
        lives.put(id, live);
        return live;
    }

    private synchronized Map<String, Object> ownLive(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Map<String, Object> live = lives.get(r.requireLong("liveId"));
        if (live == null)
            throw new AppServer.Failure(404, "no live " + r.get("liveId"));
        if (!Long.valueOf(user).equals(live.get("creatorId")))
            throw new AppServer.Failure(403, "not the anchor");
        return live;
    }

    private synchronized Object changeLive(AppServer.Request r) throws AppServer.Failure
    {
        Map<String, Object> live = ownLive(r);
        live.put("title", r.require("title"));
        live.put("brandId", r.getLong("brandId", 0));
        live.put("lookId", r.get("lookId"));
        return live;
    }

    private synchronized Object heartBeat(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        long liveId = r.requireLong("liveId");
        Map<String, Object> live = lives.get(liveId);
        if (live == null || !Integer.valueOf(STATUS_LIVE).equals(live.get("status")))
            throw new AppServer.Failure(404, "live " + liveId + " is not on");
        if (r.getLong("isCreator", 0) == 1)
            heartbeats.merge(liveId, 1, Integer::sum);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("nextTimeout", HEARTBEAT_SECONDS);
        return reply;
    }

    private synchronized Object stopLive(AppServer.Request r) throws AppServer.Failure
    {
        Map<String, Object> live = ownLive(r);
        live.put("status", STATUS_ENDED);
        live.put("lookbackAddr", server.getBaseUrl() + "/live/" + live.get("liveId") + ".m3u8");
        return live;
    }
}
