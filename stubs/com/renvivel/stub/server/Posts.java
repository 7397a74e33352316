/*
 * Stand-in for the app server's post group (posts, sub posts, comments, replies, likes), the
 * contest group (submissions, vote status), the circle types of the circle group and the
 * look group's share text. Posts keep the uploaded files of the file group (each attachment's
 * metadata gets the file's URL) and the ids of the poster's circles they were published to.
 */
package com.renvivel.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps posts, sub posts, likes, comments and contest submissions in insertion-ordered maps, and
 * answers the server's post, contest, circle and look actions through the handlers that register
 * binds by group and action name. createPosts first checks each circle id against the user's
 * circles, and each attachment against the server's files, then stores the main post followed by
 * its sub posts, which subPosts lists under the main id. Replies are new view maps built by
 * postView, commentView and creator, and list actions cut their results with page by offset and
 * limit. get, commentsOf and likesOf hand out copies for checks.
 */
public class Posts
{
    private final AppServer server;
    private final Map<Long, Map<String, Object>> posts = new LinkedHashMap<>();
    /** Sub post ids of each main post, in order. */
    private final Map<Long, List<Long>> subPosts = new LinkedHashMap<>();
    private final Map<Long, Set<Long>> likes = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> comments = new LinkedHashMap<>();
    /** Contest id of each submitted post. */
    private final Map<Long, Long> submissions = new LinkedHashMap<>();
    private final List<Map<String, Object>> circleTypes = new ArrayList<>();
    private long nextPostId = 7001;
    private long nextCommentId = 9001;

    Posts(AppServer server)
    {
        this.server = server;
        String[][] types = {{"1", "Makeup", "MAKEUP"}, {"2", "Skincare", "SKINCARE"}, {"3", "How-to", "HOW-TO"}, {"4", "Hair", "HAIR"}};
        for (String[] type : types)
        {
            Map<String, Object> circleType = new LinkedHashMap<>();
            circleType.put("id", Long.parseLong(type[0]));
            circleType.put("circleTypeName", type[1]);
            circleType.put("defaultType", type[2]);
            circleTypes.add(circleType);
        }
    }

    Posts register()
    {
        server.on("post", "createPosts", this::createPosts);
        server.on("post", "queryCompletePostById", this::queryCompletePost);
        server.on("post", "deletePost", this::deletePost);
        server.on("post", "like", r -> like(r, true));
        server.on("post", "unlike", r -> like(r, false));
        server.on("post", "listLikedTarget", this::listLikedTarget);
        server.on("post", "listLike", this::listLike);
        server.on("post", "listLookPostByUser", this::listPostByUser);
        server.on("post", "createComment", this::createComment);
        server.on("post", "listComment", this::listComment);
        server.on("post", "updateComment", this::updateComment);
        server.on("post", "deleteComment", this::deleteComment);
        server.on("contest", "createSubmission", this::createSubmission);
        server.on("contest", "queryVoteStatus", this::queryVoteStatus);
        server.on("contest", "contestInfo", this::contestInfo);
        server.on("circle", "listCircleType", r -> list(new ArrayList<>(circleTypes)));
        server.on("look", "lookShare", this::lookShare);
        return this;
    }

    /** A copy of a stored post as the server keeps it (for checks). */
    public synchronized Map<String, Object> get(long postId)
    {
        Map<String, Object> post = posts.get(postId);
        return post == null ? null : new LinkedHashMap<>(post);
    }

    /** The ids of the main posts (not sub-posts), newest first. */
    public synchronized List<Long> mainPostIds()
    {
        List<Long> ids = new ArrayList<>();
        for (Map<String, Object> post : posts.values())
            if (post.get("mainPostId") == null)
                ids.add(0, (Long) post.get("postId"));
        return ids;
    }

    /** How many main posts were published to the circle. */
    public synchronized int countInCircle(long circleId)
    {
        int count = 0;
        for (Map<String, Object> post : posts.values())
            if (post.get("circleIds") instanceof List && ((List<?>) post.get("circleIds")).contains(circleId))
                count++;
        return count;
    }

    /** The comments and replies on a post or comment, oldest first (for checks). */
    public synchronized List<Map<String, Object>> commentsOf(String refType, long refId)
    {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> comment : comments.values())
            if (refType.equals(comment.get("refType")) && Long.valueOf(refId).equals(comment.get("refId")))
                list.add(new LinkedHashMap<>(comment));
        return list;
    }

    public synchronized Set<Long> likesOf(long postId)
    {
        return new LinkedHashSet<>(likes.getOrDefault(postId, Set.of()));
    }

    // ---- posts

    private synchronized Object createPosts(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        JsonObject main = parseObject(r.require("mainPost"));
        List<Long> circleIds = new ArrayList<>();
        String circles = r.get("circleIds");
        for (String circleId : circles == null || circles.isEmpty() ? new String[0] : circles.split(","))
        {
            if (!circleId.trim().matches("\\d+") || !server.circles.isCircleOf(Long.parseLong(circleId.trim()), user))
                throw new AppServer.Failure(400, "not a circle of the user: " + circleId);
            circleIds.add(Long.parseLong(circleId.trim()));
        }
        long mainId = storePost(user, main, "PostCover", null);
        Map<String, Object> post = posts.get(mainId);
        post.put("circleIds", circleIds);
        post.put("circleTypeId", r.get("circleTypeId"));
        post.put("lookTypeId", r.get("lookTypeId"));
        List<Long> subs = new ArrayList<>();
        String subJson = r.get("subPosts");
        if (subJson != null && !subJson.isEmpty() && !subJson.equals("null"))
        {
            for (JsonElement sub : JsonParser.parseString(subJson).getAsJsonArray())
                subs.add(storePost(user, sub.getAsJsonObject(), "Photo", mainId));
        }
        subPosts.put(mainId, subs);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("mainPost", postView(mainId, user));
        reply.put("subPosts", subViews(mainId, user));
        return reply;
    }

    /** Keeps one post; its attachments must be files this server holds. */
    private long storePost(long user, JsonObject json, String fileType, Long mainId) throws AppServer.Failure
    {
        long id = nextPostId++;
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postId", id);
        post.put("creatorId", user);
        post.put("title", string(json, "title"));
        post.put("content", string(json, "content"));
        post.put("postType", string(json, "postType"));
        post.put("extLookUrl", string(json, "extLookUrl"));
        post.put("createdTime", System.currentTimeMillis());
        post.put("mainPostId", mainId);
        List<Map<String, Object>> files = new ArrayList<>();
        JsonObject attachments = json.has("attachments") && json.get("attachments").isJsonObject() ? json.getAsJsonObject("attachments") : null;
        JsonArray list = attachments != null && attachments.has("files") && attachments.get("files").isJsonArray() ? attachments.getAsJsonArray("files") : new JsonArray();
        for (JsonElement element : list)
        {
            JsonObject file = element.getAsJsonObject();
            if (!file.has("fileId") || file.get("fileId").isJsonNull())
                throw new AppServer.Failure(400, "attachment without fileId");
            String fileId = file.get("fileId").getAsString();
            if (!server.hasFile(fileId))
                throw new AppServer.Failure(400, "no file " + fileId);
            JsonObject metadata = file.has("metadata") && !file.get("metadata").isJsonNull() ? parseObject(file.get("metadata").getAsString()) : new JsonObject();
            metadata.addProperty("originalUrl", server.fileUrl(fileId));
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("fileId", Long.parseLong(fileId));
            stored.put("fileType", fileType);
            stored.put("metadata", metadata.toString());
            files.add(stored);
        }
        post.put("files", files);
        posts.put(id, post);
        return id;
    }

    private synchronized Object queryCompletePost(AppServer.Request r) throws AppServer.Failure
    {
        long postId = requirePost(r.requireLong("postId"));
        Long viewer = r.get("curUserId") == null ? null : r.getLong("curUserId", 0);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("mainPost", postView(postId, viewer));
        reply.put("subPosts", subViews(postId, viewer));
        return reply;
    }

    private synchronized Object deletePost(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long postId = requirePost(r.requireLong("postId"));
        if (!Long.valueOf(user).equals(posts.get(postId).get("creatorId")))
            throw new AppServer.Failure(403, "not the creator");
        for (Long sub : subPosts.getOrDefault(postId, List.of()))
            posts.remove(sub);
        subPosts.remove(postId);
        posts.remove(postId);
        likes.remove(postId);
        comments.values().removeIf(c -> "Post".equals(c.get("refType")) && Long.valueOf(postId).equals(c.get("refId")));
        return ok();
    }

    private synchronized Object like(AppServer.Request r, boolean like) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long postId = requirePost(r.requireLong("targetId"));
        Set<Long> users = likes.computeIfAbsent(postId, k -> new LinkedHashSet<>());
        if (like)
            users.add(user);
        else
            users.remove(user);
        return ok();
    }

    private synchronized Object listLikedTarget(AppServer.Request r) throws AppServer.Failure
    {
        long user = r.requireLong("userId");
        Long viewer = r.get("curUserId") == null ? null : r.getLong("curUserId", 0);
        List<Object> results = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> entry : likes.entrySet())
            if (entry.getValue().contains(user) && posts.containsKey(entry.getKey()))
                results.add(postView(entry.getKey(), viewer));
        return page(results, r);
    }

    /** The users who like a post, as creators, in the order they liked it. */
    private synchronized Object listLike(AppServer.Request r) throws AppServer.Failure
    {
        long postId = requirePost(r.requireLong("targetId"));
        List<Object> results = new ArrayList<>();
        for (long user : likes.getOrDefault(postId, Set.of()))
            results.add(creator(user));
        return page(results, r);
    }

    private synchronized Object listPostByUser(AppServer.Request r) throws AppServer.Failure
    {
        long user = r.requireLong("userId");
        Long viewer = r.get("curUserId") == null ? null : r.getLong("curUserId", 0);
        String postType = r.get("postType");
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> post : posts.values())
            if (post.get("mainPostId") == null && Long.valueOf(user).equals(post.get("creatorId"))
                    && (postType == null || postType.equals(post.get("postType"))))
                results.add(postView((Long) post.get("postId"), viewer));
        return page(results, r);
    }

    /** What a look's share shows: its link, cover, text and titles, from the stored post. */
    private synchronized Object lookShare(AppServer.Request r) throws AppServer.Failure
    {
        server.users.requireToken(r);
        long postId = requirePost(r.requireLong("lookid"));
        Map<String, Object> post = posts.get(postId);
        List<?> files = (List<?>) post.get("files");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("shareUrl", server.getBaseUrl() + "/look/" + postId);
        reply.put("shareCover", files.isEmpty() ? null : server.fileUrl(String.valueOf(((Map<?, ?>) files.get(0)).get("fileId"))));
        reply.put("shareContext", Map.of("look", String.valueOf(post.get("content"))));
        reply.put("shareTitle", Map.of("weibo", String.valueOf(post.get("title")), "wechat", String.valueOf(post.get("title"))));
        return reply;
    }

    // ---- comments

    private synchronized Object createComment(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        String refType = r.require("refType");
        long refId = r.requireLong("refId");
        String text = r.require("comment");
        if (text.trim().isEmpty())
            throw new AppServer.Failure(400, "empty comment");
        if ("Post".equals(refType))
            requirePost(refId);
        else if ("Comment".equals(refType))
            requireComment(refId);
        else
            throw new AppServer.Failure(400, "bad refType " + refType);
        long id = nextCommentId++;
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("commentId", id);
        comment.put("refType", refType);
        comment.put("refId", refId);
        comment.put("creatorId", user);
        comment.put("comment", text);
        comment.put("tags", r.get("tags"));
        comment.put("createdTime", System.currentTimeMillis());
        comments.put(id, comment);
        return commentView(id);
    }

    private synchronized Object listComment(AppServer.Request r) throws AppServer.Failure
    {
        String refType = r.require("refType");
        long refId = r.requireLong("refId");
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> comment : commentsOf(refType, refId))
            results.add(commentView((Long) comment.get("commentId")));
        return page(results, r);
    }

    private synchronized Object updateComment(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        Map<String, Object> comment = comments.get(requireComment(r.requireLong("commentId")));
        if (!Long.valueOf(user).equals(comment.get("creatorId")))
            throw new AppServer.Failure(403, "not the author");
        String text = r.require("comment");
        if (text.trim().isEmpty())
            throw new AppServer.Failure(400, "empty comment");
        comment.put("comment", text);
        return ok();
    }

    private synchronized Object deleteComment(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long id = requireComment(r.requireLong("commentId"));
        Map<String, Object> comment = comments.get(id);
        // The author, or the creator of the post commented on, may delete.
        Object postCreator = "Post".equals(comment.get("refType")) && posts.containsKey(comment.get("refId"))
                ? posts.get(comment.get("refId")).get("creatorId") : null;
        if (!Long.valueOf(user).equals(comment.get("creatorId")) && !Long.valueOf(user).equals(postCreator))
            throw new AppServer.Failure(403, "not the author");
        comments.remove(id);
        comments.values().removeIf(c -> "Comment".equals(c.get("refType")) && Long.valueOf(id).equals(c.get("refId")));
        return ok();
    }

    // ---- contests

    private synchronized Object createSubmission(AppServer.Request r) throws AppServer.Failure
    {
        long user = server.users.requireToken(r);
        long contestId = r.requireLong("contestId");
        long postId = requirePost(r.requireLong("postId"));
        if (!Long.valueOf(user).equals(posts.get(postId).get("creatorId")))
            throw new AppServer.Failure(403, "not the creator");
        submissions.put(postId, contestId);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", Map.of("status", "OK"));
        return reply;
    }

    private synchronized Object queryVoteStatus(AppServer.Request r) throws AppServer.Failure
    {
        long postId = requirePost(r.requireLong("postId"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("postId", postId);
        reply.put("contestId", submissions.get(postId));
        return reply;
    }

    private synchronized Object contestInfo(AppServer.Request r) throws AppServer.Failure
    {
        long contestId = r.requireLong("contestId");
        int count = 0;
        for (Long contest : submissions.values())
            if (contest == contestId)
                count++;
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("contestId", contestId);
        reply.put("submissionCount", count);
        return reply;
    }

    // ---- views

    private Map<String, Object> postView(long postId, Long viewer)
    {
        Map<String, Object> post = posts.get(postId);
        Map<String, Object> view = new LinkedHashMap<>();
        for (String key : new String[]{"postId", "title", "content", "postType", "extLookUrl", "createdTime"})
            view.put(key, post.get(key));
        view.put("creator", creator((Long) post.get("creatorId")));
        view.put("attachments", Map.of("files", post.get("files")));
        Set<Long> users = likes.getOrDefault(postId, Set.of());
        view.put("isLiked", viewer != null && users.contains(viewer));
        view.put("likeCount", users.size());
        view.put("commentCount", commentsOf("Post", postId).size());
        view.put("circleInCount", 0);
        view.put("lookDownloadCount", 0);
        return view;
    }

    private List<Object> subViews(long mainId, Long viewer)
    {
        List<Object> list = new ArrayList<>();
        for (Long sub : subPosts.getOrDefault(mainId, List.of()))
            list.add(postView(sub, viewer));
        return list;
    }

    private Map<String, Object> commentView(long id)
    {
        Map<String, Object> comment = comments.get(id);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("commentId", id);
        view.put("comment", comment.get("comment"));
        view.put("createdTime", comment.get("createdTime"));
        view.put("creator", creator((Long) comment.get("creatorId")));
        view.put("likeCount", 0);
        List<Map<String, Object>> replies = commentsOf("Comment", id);
        view.put("subCommentCount", replies.size());
        if (!replies.isEmpty())
        {
            Map<String, Object> latest = replies.get(replies.size() - 1);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("commentId", latest.get("commentId"));
            reply.put("comment", latest.get("comment"));
            reply.put("creator", creator((Long) latest.get("creatorId")));
            view.put("latestSubComment", reply);
        }
        return view;
    }

    private Map<String, Object> creator(long userId)
    {
        Map<String, Object> user = server.users.userView(userId, null);
        Map<String, Object> creator = new LinkedHashMap<>();
        creator.put("userId", userId);
        creator.put("displayName", user.get("displayName"));
        creator.put("avatar", user.get("avatarUrl"));
        creator.put("userType", user.get("userType"));
        return creator;
    }

    private static Map<String, Object> page(List<Object> all, AppServer.Request r) throws AppServer.Failure
    {
        int offset = (int) r.getLong("offset", 0);
        int limit = (int) r.getLong("limit", all.size());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("totalSize", all.size());
        reply.put("results", all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
        return reply;
    }

    private static Map<String, Object> list(List<Map<String, Object>> all)
    {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("totalSize", all.size());
        reply.put("results", all);
        return reply;
    }

    private static Map<String, Object> ok()
    {
        return Map.of("status", "OK");
    }

    private long requirePost(long postId) throws AppServer.Failure
    {
        if (!posts.containsKey(postId))
            throw new AppServer.Failure(404, "no post " + postId);
        return postId;
    }

    private long requireComment(long commentId) throws AppServer.Failure
    {
        if (!comments.containsKey(commentId))
            throw new AppServer.Failure(404, "no comment " + commentId);
        return commentId;
    }

    private static JsonObject parseObject(String json) throws AppServer.Failure
    {
        try
        {
            return JsonParser.parseString(json).getAsJsonObject();
        }
        catch (RuntimeException e)
        {
            throw new AppServer.Failure(400, "bad JSON");
        }
    }

    private static String string(JsonObject json, String name)
    {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : null;
    }
}
