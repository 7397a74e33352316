/*
 * Each public method, apart from getPostTypeTag, builds one request of the post group as an
 * anonymous NetworkRequest whose url() reads one field of the post section of the init reply and
 * whose addParams() adds the named values in order. The request is then chained by send(), which
 * parses the reply as one object (or yields null for Void), or by sendList(), which wraps the
 * reply in a NetworkCommon.ListResult page. No state is kept between calls, and each call returns
 * a new task chain.
 */
package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.CompletePost;
import com.renvivel.ycl.bc.model.Creator;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.SubPost;
import com.renvivel.ycl.bc.model.Tags;

import java.util.ArrayList;

/**
 * Builds the requests of the server's post group: posts, comments and likes.
 */
public class NetworkPost
{
    /**
     * Result type of createPosts, filled by send() from the parsed JSON reply.
     */
    public static class CreatePostsResult extends Model
    {
        public Post mainPost;
    }

    /**
     * Creates a main post with its sub posts in one request; the posts go as JSON text, the
     * circles as a comma-separated id list.
     */
    public static BackgroundTask<?, ?, CreatePostsResult> createPosts(final String token, final PostBase mainPost, final ArrayList<SubPost> subPosts, final String circleIds, final Long circleTypeId, final Long lookTypeId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.createPosts; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("mainPost", mainPost);
                // Only subPosts is turned into JSON text here with Model.toJSON; mainPost and the
                // ids are handed to addParam unchanged.
                stats.addParam("subPosts", Model.toJSON(subPosts));
                stats.addParam("circleIds", circleIds);
                // circleTypeId and lookTypeId are boxed, so callers may pass null for them.
                stats.addParam("circleTypeId", circleTypeId);
                stats.addParam("lookTypeId", lookTypeId);
            }
        }.send(CreatePostsResult.class);
    }

    /**
     * The kind of a post or sub-post, as its postType names it (e.g. "Look_Post").
     */
    public static String getPostTypeTag(PostBase content)
    {
        // A null content gives null; otherwise postType is returned as it stands, and it can
        // itself be null.
        return content == null ? null : content.postType;
    }

    /**
     * Fetches one post with all its parts as a CompletePost; curUserId is boxed and may be null,
     * while postId must always be given.
     */
    public static BackgroundTask<?, ?, CompletePost> queryCompletePostById(final Long curUserId, final long postId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.queryCompletePostById; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("curUserId", curUserId);
                stats.addParam("postId", postId);
            }
        }.send(CompletePost.class);
    }

    /**
     * The look posts of userId; postType and keyword narrow them when not null.
     */
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Post>> listLookPostByUser(final long userId, final String postType, final String keyword, final Long curUserId, final Integer offset, final Integer limit)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.listLookPostByUser; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("userId", userId);
                stats.addParam("postType", postType);
                stats.addParam("keyword", keyword);
                stats.addParam("curUserId", curUserId);
                // Here offset and limit are boxed Integers, unlike in listLike and listComment, so
                // callers may pass null for them.
                stats.addParam("offset", offset);
                stats.addParam("limit", limit);
            }
        }.sendList(Post.class);
    }

    /**
     * Whatever targetType is sent, each item of the page is parsed as a Post.
     */
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Post>> listLikedTarget(final String targetType, final long userId, final Long curUserId, final Integer offset, final Integer limit)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.listLikedTarget; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("targetType", targetType);
                stats.addParam("userId", userId);
                stats.addParam("curUserId", curUserId);
                stats.addParam("offset", offset);
                stats.addParam("limit", limit);
            }
        }.sendList(Post.class);
    }

    /**
     * The users who liked the target, one page at a time, with each item parsed as a Creator.
     */
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Creator>> listLike(final String targetType, final long targetId, final Long curUserId, final int offset, final int limit)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.listLike; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("targetType", targetType);
                stats.addParam("targetId", targetId);
                stats.addParam("curUserId", curUserId);
                stats.addParam("offset", offset);
                stats.addParam("limit", limit);
            }
        }.sendList(Creator.class);
    }

    /**
     * Passing Void.class makes send() return null once any reply arrives, so the caller learns
     * only of success or a reported error.
     */
    public static BackgroundTask<?, ?, Void> deletePost(final String token, final long postId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.deletePost; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("postId", postId);
            }
        }.send(Void.class);
    }

    public static BackgroundTask<?, ?, Void> like(final String token, final String targetType, final long targetId)
    {
        // like and unlike send the same three parameters; only the endpoint differs, and sendLike
        // picks it from the flag.
        return sendLike(token, targetType, targetId, true);
    }

    public static BackgroundTask<?, ?, Void> unlike(final String token, final String targetType, final long targetId)
    {
        return sendLike(token, targetType, targetId, false);
    }

    /**
     * Reports the target (e.g. "Post" and its id) as inappropriate.
     */
    public static BackgroundTask<?, ?, Void> reportInappropriate(final String token, final String targetType, final long targetId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.reportInappropriate; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("targetType", targetType);
                stats.addParam("targetId", targetId);
            }
        }.send(Void.class);
    }

    private static BackgroundTask<?, ?, Void> sendLike(final String token, final String targetType, final long targetId, final boolean like)
    {
        return new NetworkRequest()
        {
            // true reads response.post.like and false reads response.post.unlike; for example,
            // unlike(t, "Post", 7) posts token t, targetType "Post" and targetId 7 to the unlike
            // URL.
            String url(Key.Init.Response response) { return like ? response.post.like : response.post.unlike; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("targetType", targetType);
                stats.addParam("targetId", targetId);
            }
        }.send(Void.class);
    }

    /**
     * One page of the comments on the item named by refType and refId, the same pair that
     * createComment takes.
     */
    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Comment>> listComment(final String refType, final long refId, final Long curUserId, final int offset, final int limit)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.listComment; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("refType", refType);
                stats.addParam("refId", refId);
                stats.addParam("curUserId", curUserId);
                stats.addParam("offset", offset);
                stats.addParam("limit", limit);
            }
        }.sendList(Comment.class);
    }

    /**
     * The reply is parsed into the created Comment, unlike updateComment and deleteComment, which
     * return Void.
     */
    public static BackgroundTask<?, ?, Comment> createComment(final String token, final String refType, final long refId, final String comment, final Tags tags)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.createComment; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("refType", refType);
                stats.addParam("refId", refId);
                stats.addParam("comment", comment);
                stats.addParam("tags", tags);
            }
        }.send(Comment.class);
    }

    /**
     * An edit sends attachments in place of the tags that createComment sends, and its reply is
     * discarded.
     */
    public static BackgroundTask<?, ?, Void> updateComment(final String token, final long commentId, final String comment, final PostBase.PostAttachments attachments)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.updateComment; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("commentId", commentId);
                stats.addParam("comment", comment);
                stats.addParam("attachments", attachments);
            }
        }.send(Void.class);
    }

    /**
     * Same token-plus-id form as deletePost, with commentId in place of postId.
     */
    public static BackgroundTask<?, ?, Void> deleteComment(final String token, final long commentId)
    {
        return new NetworkRequest()
        {
            String url(Key.Init.Response response) { return response.post.deleteComment; }

            void addParams(NetworkStats stats)
            {
                stats.addParam("token", token);
                stats.addParam("commentId", commentId);
            }
        }.send(Void.class);
    }
}
