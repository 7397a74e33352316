/*
 * Stand-in for the app server's discover page (social group): getBanner shows the lives on air,
 * findingPage the trending users (most followers first), the newest lives on air and the looks
 * (the newest posts that are looks, carrying extLookUrl, with a picture). Everything is read from
 * the users, lives and posts the other features hold.
 */
package com.renvivel.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Discover
{
    /** NetworkSocial.BANNER_TYPE.URL: the banner opens its link as a page. */
    static final int BANNER_URL = 3;
    static final int MAX_BANNERS = 5;
    static final int MAX_USERS = 10;
    static final int MAX_LIVES = 10;
    static final int MAX_LOOKS = 20;

    private final AppServer server;

    Discover(AppServer server)
    {
        this.server = server;
    }

    void register()
    {
        server.on("social", "getBanner", this::banners);
        server.on("social", "findingPage", this::findingPage);
    }

    /** Lives on air, newest first. */
    private List<Map<String, Object>> livesOnAir()
    {
        List<Map<String, Object>> lives = new ArrayList<>();
        for (Map<String, Object> live : server.broadcasts.all())
            if (((Number) live.get("status")).intValue() == Broadcasts.STATUS_LIVE)
                lives.add(live);
        Collections.reverse(lives);
        return lives;
    }

    /** One banner per live on air whose anchor has a picture: the picture, opening the live's stream. */
    private Object banners(AppServer.Request r)
    {
        List<Map<String, Object>> banners = new ArrayList<>();
        for (Map<String, Object> live : livesOnAir())
        {
            if (banners.size() == MAX_BANNERS)
                break;
            Map<String, Object> creator = server.users.userView(((Number) live.get("creatorId")).longValue(), null);
            Object cover = creator.get("coverUrl") != null ? creator.get("coverUrl") : creator.get("avatarUrl");
            if (cover == null)
                continue;
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("type", BANNER_URL);
            banner.put("link", live.get("streamAddr"));
            banner.put("cover", cover);
            banners.add(banner);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("banners", banners);
        return reply;
    }

    private Object findingPage(AppServer.Request r)
    {
        Long viewer = server.users.userOf(r.get("token"));
        List<Map<String, Object>> views = new ArrayList<>();
        for (long id : server.users.ids())
        {
            Map<String, Object> view = server.users.userView(id, viewer);
            if (view.get("displayName") != null && !"LiveBrand".equals(view.get("userType")) && !Boolean.FALSE.equals(view.get("visible")))
                views.add(view);
        }
        views.sort(Comparator.comparing((Map<String, Object> v) -> ((Number) v.get("followerCount")).longValue()).reversed());
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> view : views.subList(0, Math.min(MAX_USERS, views.size())))
        {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", view.get("id"));
            user.put("name", view.get("displayName"));
            user.put("cover", view.get("avatarUrl"));
            users.add(user);
        }
        List<Map<String, Object>> lives = livesOnAir();
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("users", users);
        reply.put("looks", looks());
        reply.put("lives", lives.subList(0, Math.min(MAX_LIVES, lives.size())));
        return reply;
    }

    /** Look entries {id, name, cover} of the newest main posts that are looks and have a picture. */
    private List<Map<String, Object>> looks()
    {
        List<Map<String, Object>> looks = new ArrayList<>();
        for (long postId : server.posts.mainPostIds())
        {
            if (looks.size() == MAX_LOOKS)
                break;
            Map<String, Object> post = server.posts.get(postId);
            if (post == null || post.get("extLookUrl") == null)
                continue;
            String cover = null;
            for (Object file : (List<?>) post.get("files"))
            {
                JsonObject metadata = JsonParser.parseString((String) ((Map<?, ?>) file).get("metadata")).getAsJsonObject();
                if (metadata.has("originalUrl"))
                {
                    cover = metadata.get("originalUrl").getAsString();
                    break;
                }
            }
            if (cover == null)
                continue;
            Map<String, Object> look = new LinkedHashMap<>();
            look.put("id", postId);
            look.put("name", post.get("title"));
            look.put("cover", cover);
            looks.add(look);
        }
        return looks;
    }
}
