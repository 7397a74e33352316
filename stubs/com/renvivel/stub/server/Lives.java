/*
 * Stand-in for the app server's watching side of the live group, its chat room (message group)
 * and the gifts' gold. The lives themselves are Broadcasts', the gold and points Payments'. Each room
 * (roomId == liveId) keeps three message logs, hi (system, gifts, bullets), me (chat) and lo
 * (hearts); joinRoom hands out the next offsets and the download address, and the client GETs
 * {downloadUrl}/{roomId}/{lo|me|hi}/{offset}, answered 404 until that offset exists. sendMsg,
 * buyGift, buyBullet, setting a manager and muting append to the logs. Users start with
 * START_GOLD gold; each gift (one gift's price, whatever its burst count) and bullet costs gold,
 * and what a gift costs counts as the anchor's tickets (points).
 */
package com.renvivel.stub.server;

import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class Lives
{
    public static final int START_GOLD = 100;
    static final int BULLET_PRICE = 1;
    /** Seconds before the client loads the audience list again. */
    static final int AUDIENCE_REFRESH_SECONDS = 30;
    /** Seconds before a watching client loads the live again (its figures, whether it ended). */
    static final int LIVE_REFRESH_SECONDS = 3;
    /** id, name, type (2: large animation), price in gold, experience. */
    static final Object[][] GIFTS = {
        {1, "Lipstick", 1, 1, 1},
        {2, "Rose", 1, 2, 2},
        {3, "Perfume", 1, 5, 5},
        {4, "\u5c0f\u9ed1\u74f6", 2, 20, 20},
        {5, "\u9999\u5948\u513f", 2, 50, 50},
        {6, "\u94bb\u6212", 2, 100, 100},
    };

    private final AppServer server;
    private final Map<Long, Set<Long>> audiences = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> viewers = new LinkedHashMap<>();
    private final Map<Long, Long> tickets = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> managers = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> muted = new LinkedHashMap<>();
    private final Map<String, List<String>> logs = new LinkedHashMap<>();

    Lives(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        // each gift's icon: a plain square in a colour of its own
        for (Object[] g : GIFTS)
            server.storeFile("gift_" + g[0] + ".png", square(Color.getHSBColor((Integer) g[0] / 6f, 0.7f, 0.9f)));
        server.on("live", "getLive", r -> view(requireLive(r.requireLong("liveId"))));
        server.on("live", "joinLive", this::joinLive);
        server.on("live", "listLiveUsers", this::listLiveUsers);
        server.on("live", "listLiveByRecommend", r -> listLives(r, false));
        server.on("live", "listLiveByFollow", r -> listLives(r, true));
        server.on("live", "giftInfo", this::giftInfo);
        server.on("live", "buyGift", this::buyGift);
        server.on("live", "buyBullet", this::buyBullet);
        server.on("live", "getuser", this::userMessage);
        server.on("live", "livemgr", this::setManager);
        server.on("live", "getmgruser", this::listManagers);
        server.on("live", "shutupUser", r -> mute(r, true));
        server.on("live", "shutupOpen", r -> mute(r, false));
        server.on("live", "isshutup", this::isMuted);
        server.on("live", "systemnotify", r -> Map.of("msg", "Welcome! Be kind in the chat."));
        server.on("live", "shareLive", this::shareLive);
        server.on("message", "joinRoom", this::joinRoom);
        server.on("message", "sendMsg", this::sendMsg);
        server.onPath("/msg/", this::logEntry);
        server.onPath("/live/", this::stream);
    }

    private static byte[] square(Color color)
    {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(image, "png", png);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** The user's gold now. */
    public int gold(long userId)
    {
        return server.payments.gold(userId);
    }

    /** How many entries the room's log of that priority holds. */
    public synchronized int logSize(long roomId, String priority)
    {
        return log(roomId, priority).size();
    }

    /** Appends to the room's log as if the user had sent it: type is message, bullet, gift or heart. */
    public synchronized void append(long roomId, String type, Map<String, Object> message)
    {
        appendJson(roomId, type, AppServer.GSON.toJson(message));
    }

    /** One pack per entry, {"timestamp":..., "<type>":[message]}, the message's JSON as sent. */
    private synchronized void appendJson(long roomId, String type, String message)
    {
        String priority = type.equals("message") ? "me" : type.equals("heart") ? "lo" : "hi";
        log(roomId, priority).add("{\"timestamp\":" + System.currentTimeMillis() + ",\"" + type + "\":[" + message + "]}");
    }

    private List<String> log(long roomId, String priority)
    {
        return logs.computeIfAbsent(roomId + "/" + priority, k -> new ArrayList<>());
    }

    private Map<String, Object> requireLive(long liveId) throws AppServer.Failure
    {
        Map<String, Object> live = server.broadcasts.get(liveId);
        if (live == null)
            throw new AppServer.Failure(404, "no live " + liveId);
        return live;
    }

    private synchronized Map<String, Object> view(Map<String, Object> live)
    {
        long id = ((Number) live.get("liveId")).longValue();
        live.put("totalUsers", (long) viewers.getOrDefault(id, Set.of()).size());
        live.put("totalTickets", tickets.getOrDefault(id, 0L));
        live.put("livetotalticket", tickets.getOrDefault(id, 0L));
        live.put("expireTime", (long) LIVE_REFRESH_SECONDS);
        return live;
    }

    private Object joinLive(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Map<String, Object> live = requireLive(r.requireLong("liveId"));
        long id = ((Number) live.get("liveId")).longValue();
        synchronized (this)
        {
            audiences.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(user);
            viewers.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(user);
        }
        return view(live);
    }

    private Object listLiveUsers(AppServer.Request r) throws AppServer.Failure
    {
        Long viewer = server.users.requireToken(r);
        long id = r.requireLong("liveId");
        requireLive(id);
        List<Long> ids;
        synchronized (this)
        {
            ids = new ArrayList<>(audiences.getOrDefault(id, Set.of()));
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (long user : ids)
        {
            Map<String, Object> view = server.users.userView(user, viewer);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", user);
            entry.put("name", view.get("displayName"));
            entry.put("cover", view.get("avatarUrl"));
            users.add(entry);
        }
        return Map.of("users", users, "expireTime", AUDIENCE_REFRESH_SECONDS);
    }

    /** The visible lives on the air: all of them, or those of creators the viewer follows. */
    private Object listLives(AppServer.Request r, boolean followed) throws AppServer.Failure
    {
        long viewer = server.users.requireToken(r);
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Map<String, Object> live : server.broadcasts.all())
        {
            long creatorId = ((Number) live.get("creatorId")).longValue();
            if (!Integer.valueOf(Broadcasts.STATUS_LIVE).equals(live.get("status")) || Integer.valueOf(0).equals(live.get("visible")))
                continue;
            if (followed && !Boolean.TRUE.equals(server.users.userView(creatorId, viewer).get("isFollowed")))
                continue;
            lives.add(view(live));
        }
        return Map.of("lives", lives);
    }

    private Object giftInfo(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Object[] g : GIFTS)
        {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("id", g[0]);
            gift.put("name", g[1]);
            gift.put("type", g[2]);
            gift.put("icon", server.getBaseUrl() + "/file/gift_" + g[0] + ".png");
            gift.put("image", server.getBaseUrl() + "/file/gift_" + g[0] + ".png");
            gift.put("gold", g[3]);
            gift.put("exp", g[4]);
            gifts.add(gift);
        }
        return Map.of("gifts", gifts);
    }

    /** Sender's fields of a message in the log, as the client's messages carry them. */
    private Map<String, Object> sender(long user)
    {
        Map<String, Object> view = server.users.userView(user, user);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("userId", String.valueOf(user));
        message.put("name", view.get("displayName"));
        message.put("avname", view.get("avatarUrl"));
        message.put("saveTimestamp", System.currentTimeMillis());
        return message;
    }

    /** Takes the price from the user's gold; false when it is short. */
    private boolean charge(long user, int price)
    {
        return server.payments.spendGold(user, price);
    }

    private Object buyGift(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long giftId = r.requireLong("giftId");
        Map<String, Object> live = requireLive(r.requireLong("liveId"));
        long id = ((Number) live.get("liveId")).longValue();
        Object[] gift = null;
        for (Object[] g : GIFTS)
            if (((Integer) g[0]) == giftId)
                gift = g;
        if (gift == null)
            throw new AppServer.Failure(404, "no gift " + giftId);
        int price = (Integer) gift[3];
        if (!charge(user, price))
            throw new AppServer.Failure(403, "not enough gold");
        Map<String, Object> message = sender(user);
        message.put("giftId", String.valueOf(giftId));
        // each buyGift is one gift; amount is the burst's running count the room shows (X2, X3)
        message.put("amount", r.getLong("amount", 1));
        synchronized (this)
        {
            tickets.merge(id, (long) price, Long::sum);
            server.payments.addPoints(((Number) live.get("creatorId")).longValue(), price);
            append(id, "gift", message);
        }
        return Map.of("gold", (long) gold(user));
    }

    private Object buyBullet(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long id = r.requireLong("liveId");
        requireLive(id);
        synchronized (this)
        {
            if (muted.getOrDefault(id, Set.of()).contains(user))
                return Map.of("errorId", 401);
            if (!charge(user, BULLET_PRICE))
                return Map.of("errorId", 440);
            Map<String, Object> message = sender(user);
            message.put("text", r.require("message"));
            append(id, "bullet", message);
        }
        return Map.of("errorId", 0);
    }

    /** The anchor of the live, or a manager, may moderate; only the anchor sets managers. */
    private synchronized boolean isManager(long liveId, long user)
    {
        return managers.getOrDefault(liveId, Set.of()).contains(user);
    }

    private Object userMessage(AppServer.Request r) throws AppServer.Failure
    {
        long viewer = server.users.requireToken(r);
        long target = server.users.requireUser(r.requireLong("uid"));
        Map<String, Object> live = requireLive(r.requireLong("liveid"));
        long id = ((Number) live.get("liveId")).longValue();
        boolean anchor = Long.valueOf(viewer).equals(live.get("creatorId"));
        boolean other = viewer != target && !Long.valueOf(target).equals(live.get("creatorId"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorcode", 0);
        reply.put("uid", target);
        reply.put("baseUid", viewer);
        synchronized (this)
        {
            reply.put("alloutgold", server.payments.spentGold(target));
            reply.put("allpoint", 0);
            reply.put("mgr", Map.of("status", isManager(id, target) ? 1 : 0, "visable", anchor && other ? 1 : 0));
            reply.put("shutup", Map.of("status", muted.getOrDefault(id, Set.of()).contains(target) ? 1 : 0,
                    "visable", (anchor || isManager(id, viewer)) && other ? 1 : 0));
        }
        reply.put("mUserInfo", server.users.userView(target, viewer));
        return reply;
    }

    private Object setManager(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long target = server.users.requireUser(r.requireLong("mgruid"));
        Map<String, Object> live = requireLive(r.requireLong("liveid"));
        long id = ((Number) live.get("liveId")).longValue();
        if (!Long.valueOf(user).equals(live.get("creatorId")))
            return Map.of("errorcode", 403);
        boolean set = r.requireLong("type") == 1;
        synchronized (this)
        {
            Set<Long> set0 = managers.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (set)
                set0.add(target);
            else
                set0.remove(target);
            append(id, "system", system(server.users.userView(target, null).get("displayName") + (set ? " is now a manager" : " is no longer a manager"), target, set ? 3 : 4));
        }
        return Map.of("errorcode", 0);
    }

    private Map<String, Object> system(String text, long uid, int opttype)
    {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("saveTimestamp", System.currentTimeMillis());
        message.put("text", text);
        message.put("uid", uid);
        message.put("opttype", opttype);
        return message;
    }

    private Object listManagers(AppServer.Request r) throws AppServer.Failure
    {
        long anchor = r.requireLong("Anchorid");
        Long viewer = server.users.userOf(r.get("token"));
        Set<Long> ids = new LinkedHashSet<>();
        synchronized (this)
        {
            for (Map<String, Object> live : server.broadcasts.all())
                if (Long.valueOf(anchor).equals(live.get("creatorId")))
                    ids.addAll(managers.getOrDefault(((Number) live.get("liveId")).longValue(), Set.of()));
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (long id : ids)
            results.add(server.users.userView(id, viewer));
        return Map.of("results", results, "totalSize", results.size());
    }

    private Object mute(AppServer.Request r, boolean on) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long target = server.users.requireUser(r.requireLong("userid"));
        Map<String, Object> live = requireLive(r.requireLong("liveid"));
        long id = ((Number) live.get("liveId")).longValue();
        if (!Long.valueOf(user).equals(live.get("creatorId")) && !isManager(id, user))
            return Map.of("isshutup", 0, "errorcode", 403);
        synchronized (this)
        {
            Set<Long> set = muted.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (on)
                set.add(target);
            else
                set.remove(target);
            append(id, "system", system(server.users.userView(target, null).get("displayName") + (on ? " was muted" : " may talk again"), target, on ? 1 : 2));
            return Map.of("isshutup", on ? 1 : 0, "errorcode", 0);
        }
    }

    private synchronized Object isMuted(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        long target = r.requireLong("userid");
        long id = r.requireLong("liveid");
        return Map.of("isshutup", muted.getOrDefault(id, Set.of()).contains(target) ? 1 : 0, "errorcode", 0);
    }

    private Object shareLive(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        Map<String, Object> live = requireLive(r.requireLong("liveid"));
        String text = live.get("creatorName") + " is live: " + live.get("title");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("shareCover", live.get("creatorCover"));
        reply.put("shareUrl", server.getBaseUrl() + "/share/live/" + live.get("liveId"));
        reply.put("shareTitle", Map.of("wechat", text, "weibo", text));
        reply.put("shareContext", Map.of("wechat", text, "weibo", text + " "));
        return reply;
    }

    private Object joinRoom(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        long room = r.requireLong("roomId");
        requireLive(room);
        Map<String, Object> offsets = new LinkedHashMap<>();
        synchronized (this)
        {
            for (String priority : new String[] {"lo", "me", "hi"})
                offsets.put(priority, (long) log(room, priority).size());
        }
        return Map.of("downloadUrl", server.getBaseUrl() + "/msg", "msgOffset", offsets);
    }

    private Object sendMsg(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long room = r.requireLong("roomId");
        requireLive(room);
        String type = r.require("type");
        if (!List.of("system", "message", "bullet", "gift", "heart").contains(type))
            throw new AppServer.Failure(400, "bad type " + type);
        String message = JsonParser.parseString(r.require("data")).toString();
        synchronized (this)
        {
            if (type.equals("message") && muted.getOrDefault(room, Set.of()).contains(user))
                throw new AppServer.Failure(403, "muted");
            appendJson(room, type, message);
        }
        return Map.of();
    }

    /** GET /msg/{roomId}/{lo|me|hi}/{offset}: the pack at that offset, 404 until it exists. */
    private Object logEntry(AppServer.Request r) throws AppServer.Failure
    {
        String[] parts = r.path.substring("/msg/".length()).split("/");
        if (parts.length != 3)
            throw new AppServer.Failure(404, "bad address " + r.path);
        List<String> log;
        synchronized (this)
        {
            log = new ArrayList<>(log(Long.parseLong(parts[0]), parts[1]));
        }
        int offset = Integer.parseInt(parts[2]);
        if (offset < 0 || offset >= log.size())
            throw new AppServer.Failure(404, "no message at " + offset);
        return JsonParser.parseString(log.get(offset));
    }

    /** GET /live/{id}.flv while on the air, /live/{id}.m3u8 once ended: what the player reads. */
    private Object stream(AppServer.Request r) throws AppServer.Failure
    {
        String name = r.path.substring("/live/".length());
        int dot = name.indexOf('.');
        if (dot < 0)
            throw new AppServer.Failure(404, "bad address " + r.path);
        Map<String, Object> live = requireLive(Long.parseLong(name.substring(0, dot)));
        boolean on = Integer.valueOf(Broadcasts.STATUS_LIVE).equals(live.get("status"));
        if (on != name.endsWith(".flv"))
            throw new AppServer.Failure(404, "not available " + r.path);
        return Map.of("liveId", live.get("liveId"), "status", live.get("status"), "title", live.get("title"));
    }
}
