/*
 * Stand-in for the app server's user group: phone registration with an SMS code the server
 * issues (the SMS itself is printed and kept for tests), sign-in tokens, user info, update,
 * follow, block, the user lists and search; and the operators' routes that verify a user as an
 * anchor (/ops/verifyAnchor?user=) and create a brand account (/ops/addBrand?displayName=).
 */
package com.renvivel.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Users
{
    /** Seconds before a new code may be asked for the same phone. */
    static final int CODE_TIMEOUT = 60;
    static final String[] UPDATABLE = {"displayName", "description", "gender", "birthDay", "region", "attribute", "email", "websiteUrl", "uniqueId", "name", "phone", "address"};

    private final AppServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, Long> phones = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, Long> codeTimes = new LinkedHashMap<>();
    private final Set<List<Long>> follows = new HashSet<>();
    private final Set<List<Long>> blocks = new HashSet<>();
    private long nextId = 1001;

    Users(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        server.on("user", "registerPhone", this::sendCode);
        server.on("user", "getSMSVerificationCode", this::sendCode);
        server.on("user", "verifyPhone", this::verifyPhone);
        server.on("user", "userInfo", r -> userView(requireUser(r.requireLong("targetId")), viewer(r)));
        server.on("user", "updateUser", this::updateUser);
        server.on("user", "followUser", r -> relate(r, follows, true));
        server.on("user", "unfollowUser", r -> relate(r, follows, false));
        server.on("user", "blockUser", r -> relate(r, blocks, true));
        server.on("user", "unblockUser", r -> relate(r, blocks, false));
        server.on("user", "listFollower", r -> listRelated(r, follows, false));
        server.on("user", "listFollowing", r -> listRelated(r, follows, true));
        server.on("user", "listBlockedUser", r -> listRelated(r, blocks, true));
        server.on("user", "usearch", this::search);
        server.on("user", "listByType", this::listByType);
        server.onPath("/ops/verifyAnchor", this::verifyAnchor);
        server.onPath("/ops/addBrand", this::addBrand);
        server.on("user", "signOut", r -> {
            synchronized (this) { tokens.remove(r.require("token")); }
            return Map.of("status", "OK");
        });
    }

    /** The user a request names by id, phone or e-mail (its "user" parameter); 404 when none. */
    public synchronized long requireNamed(AppServer.Request r) throws AppServer.Failure
    {
        String name = r.require("user");
        for (Map<String, Object> user : users.values())
            if (name.equals(String.valueOf(user.get("id"))) || name.equals(user.get("phone")) || name.equals(user.get("email")))
                return (Long) user.get("id");
        throw new AppServer.Failure(404, "no user " + name);
    }

    /** The operators verify a user as an anchor, who may then go live. */
    private Object verifyAnchor(AppServer.Request r) throws AppServer.Failure
    {
        long id = requireNamed(r);
        synchronized (this)
        {
            users.get(id).put("userType", "Anchor");
        }
        return userView(id, null);
    }

    /** The operators create a brand account: its name, and optionally its cover and website. */
    private Object addBrand(AppServer.Request r) throws AppServer.Failure
    {
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("userType", "LiveBrand");
        brand.put("displayName", r.require("displayName"));
        brand.put("bgImageUrl", r.get("bgImageUrl"));
        brand.put("websiteUrl", r.get("websiteUrl"));
        return userView(addUser(brand), null);
    }

    /**
     * Adds a user the way the operators do, e.g. a brand (userType "LiveBrand" with displayName,
     * bgImageUrl and websiteUrl), which no sign-up makes; returns its id.
     */
    public synchronized long addUser(Map<String, Object> fields)
    {
        long id = nextId++;
        Map<String, Object> user = new LinkedHashMap<>(fields);
        user.put("id", id);
        user.putIfAbsent("visible", true);
        users.put(id, user);
        return id;
    }

    /** The code most recently sent to the phone, as the SMS would show it. */
    public synchronized String lastCode(String phone)
    {
        return codes.get(phone);
    }

    /** The user id a token was issued for, or null; other features check tokens with it. */
    public synchronized Long userOf(String token)
    {
        return token == null ? null : tokens.get(token);
    }

    /** The user of the request's token; 401 when it names none. */
    public Long requireToken(AppServer.Request request) throws AppServer.Failure
    {
        Long id = userOf(request.get("token"));
        if (id == null)
            throw new AppServer.Failure(401, "bad token");
        return id;
    }

    /** A new user known by one field (e.g. "email"), as other features' sign-ups make them. */
    public synchronized long createUser(String field, Object value)
    {
        long id = nextId++;
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("displayName", null);
        user.put(field, value);
        user.put("userType", "Normal");
        user.put("visible", true);
        users.put(id, user);
        return id;
    }

    /** A new sign-in token for the user. */
    public synchronized String issueToken(long id)
    {
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        return token;
    }

    /** The public view of a user as another user (or nobody) sees it. */
    public synchronized Map<String, Object> userView(long id, Long viewer)
    {
        Map<String, Object> view = new LinkedHashMap<>(users.get(id));
        view.put("followerCount", count(follows, id, 1));
        view.put("followingCount", count(follows, id, 0));
        view.put("isFollowed", viewer != null && follows.contains(List.of(viewer, id)));
        view.put("isBlocked", viewer != null && blocks.contains(List.of(viewer, id)));
        // no levels are earned here: every user stays at level 0
        view.putIfAbsent("level", 0);
        return view;
    }

    /** The ids of all users, oldest first. */
    public synchronized List<Long> ids()
    {
        return new ArrayList<>(users.keySet());
    }

    public synchronized long requireUser(long id) throws AppServer.Failure
    {
        if (!users.containsKey(id))
            throw new AppServer.Failure(404, "no user " + id);
        return id;
    }

    private Object sendCode(AppServer.Request r) throws AppServer.Failure
    {
        String phone = r.require("phone");
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (this)
        {
            Long last = codeTimes.get(phone);
            long now = System.currentTimeMillis();
            if (last != null && now - last < CODE_TIMEOUT * 1000L)
                throw new AppServer.Failure(429, "too often");
            codes.put(phone, code);
            codeTimes.put(phone, now);
        }
        System.out.println("[app server] SMS to " + phone + ": " + code);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "OK");
        reply.put("timeout", CODE_TIMEOUT);
        return reply;
    }

    /** Checks the code issued to the phone; a phone seen the first time becomes a new user. */
    private synchronized Object verifyPhone(AppServer.Request r) throws AppServer.Failure
    {
        String phone = r.require("phone");
        String code = r.require("code");
        if (!code.equals(codes.get(phone)))
            throw new AppServer.Failure(420, "wrong code");
        codes.remove(phone);
        codeTimes.remove(phone);
        Long id = phones.get(phone);
        boolean isNew = id == null;
        if (isNew)
        {
            id = nextId++;
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", id);
            user.put("displayName", null);
            user.put("phone", phone);
            user.put("userType", "Normal");
            user.put("visible", true);
            users.put(id, user);
            phones.put(phone, id);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, id);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "OK");
        reply.put("accountToken", token);
        reply.put("token", token);
        reply.put("isNewUser", isNew);
        reply.put("userInfo", userView(id, id));
        return reply;
    }

    private Object updateUser(AppServer.Request r) throws AppServer.Failure
    {
        long id = requireToken(r);
        synchronized (this)
        {
            Map<String, Object> user = users.get(id);
            for (String field : UPDATABLE)
            {
                String value = r.get(field);
                if (value == null)
                    continue;
                user.put(field, value);
            }
            // avatar and cover name uploaded files by their file id
            if (r.get("avatar") != null)
            {
                String url = server.fileUrl(r.get("avatar"));
                user.put("avatarUrl", url);
                user.put("avatarDetail", url);
            }
            if (r.get("cover") != null)
            {
                String url = server.fileUrl(r.get("cover"));
                user.put("coverUrl", url);
                user.put("bgImageUrl", url);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", "OK");
        reply.put("userInfo", userView(id, id));
        return reply;
    }

    private Object relate(AppServer.Request r, Set<List<Long>> relation, boolean add) throws AppServer.Failure
    {
        long me = requireToken(r);
        long target = requireUser(r.requireLong("targetId"));
        if (target == me)
            throw new AppServer.Failure(400, "self");
        synchronized (this)
        {
            if (add)
                relation.add(List.of(me, target));
            else
                relation.remove(List.of(me, target));
        }
        return Map.of("status", "OK");
    }

    /** Followers (outgoing false) or followings/blocked (outgoing true) of userId, paged. */
    private Object listRelated(AppServer.Request r, Set<List<Long>> relation, boolean outgoing) throws AppServer.Failure
    {
        long id = requireUser(r.requireLong("userId"));
        Long viewer = r.get("curUserId") != null ? Long.valueOf(r.getLong("curUserId", 0)) : userOf(r.get("token"));
        List<Long> ids = new ArrayList<>();
        synchronized (this)
        {
            for (List<Long> pair : relation)
                if (pair.get(outgoing ? 0 : 1) == id)
                    ids.add(pair.get(outgoing ? 1 : 0));
        }
        ids.sort(null);
        return page(ids, viewer, (int) r.getLong("offset", 0), (int) r.getLong("limit", 20));
    }

    private Object search(AppServer.Request r) throws AppServer.Failure
    {
        String keyword = r.require("keyword").toLowerCase();
        Long viewer = userOf(r.get("token"));
        List<Long> ids = new ArrayList<>();
        synchronized (this)
        {
            for (Map<String, Object> user : users.values())
            {
                Object name = user.get("displayName");
                if (name != null && name.toString().toLowerCase().contains(keyword))
                    ids.add((Long) user.get("id"));
            }
        }
        return page(ids, viewer, 0, ids.size());
    }

    private Object listByType(AppServer.Request r) throws AppServer.Failure
    {
        String type = r.require("userType");
        List<Long> ids = new ArrayList<>();
        synchronized (this)
        {
            for (Map<String, Object> user : users.values())
                if (type.equals(user.get("userType")))
                    ids.add((Long) user.get("id"));
        }
        return page(ids, viewer(r), (int) r.getLong("offset", 0), (int) r.getLong("limit", 20));
    }

    private Map<String, Object> page(List<Long> ids, Long viewer, int offset, int limit)
    {
        List<Object> results = new ArrayList<>();
        for (int i = Math.max(offset, 0); i < ids.size() && results.size() < limit; i++)
            results.add(userView(ids.get(i), viewer));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("totalSize", ids.size());
        reply.put("results", results);
        return reply;
    }

    private Long viewer(AppServer.Request r) throws AppServer.Failure
    {
        Long viewer = userOf(r.get("token"));
        return viewer != null ? viewer : r.get("curUserId") != null ? Long.valueOf(r.getLong("curUserId", 0)) : null;
    }

    private static int count(Set<List<Long>> relation, long id, int side)
    {
        int n = 0;
        for (List<Long> pair : relation)
            if (pair.get(side) == id)
                n++;
        return n;
    }
}
