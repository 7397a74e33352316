package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.CompletePost;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.SubPost;
import com.renvivel.ycl.bc.model.Tags;

import java.util.ArrayList;

/**
 * Builds the request chains for post and comment endpoints. Each chain takes the manager on the
 * limited task executor, builds the request parameters, posts them, then parses the reply string.
 */
public class NetworkPost {

    /**
     * Reply of createPosts: the main post and its sub posts as the server stored them.
     */
    public static class CreatePostsResult extends Model {
        public Post mainPost;
        public ArrayList<SubPost> subPosts;
    }

    /**
     * Picks one URL of the post group of the init response.
     */
    interface PostUrl {
        String of(Key.Init.Response.Post urls);
    }

    /**
     * Posts the name/value pairs to the URL that url picks; a null value is left out.
     */
    static BackgroundTask<?, ?, String> send(final PostUrl url, final Object... params) {
        return
                NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).
                        then(new BackgroundTask<NetworkManager, Void, NetworkStats>() {
                            @Override
                            protected NetworkStats doInBackground(final NetworkManager arg) {
                                // The endpoint comes from the init response. While it is null,
                                // this stage reports the not-initialized error.
                                final String endpoint = NetworkManager.initResponse.post == null ? null : url.of(NetworkManager.initResponse.post);
                                if (endpoint == null) {
                                    reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
                                    return null;
                                }
                                final NetworkStats data = new NetworkStats(endpoint);
                                for (int i = 0; i + 1 < params.length; i += 2) {
                                    if (params[i + 1] != null) {
                                        data.addParam((String) params[i], params[i + 1]);
                                    }
                                }
                                return data;
                            }
                        }).
                        then(NetworkManager.sendPost());
    }

    /**
     * Parses the reply as one model; a null reply is reported as an empty response.
     */
    static <T> BackgroundTask<String, Void, T> parse(final Class<T> type) {
        return new BackgroundTask<String, Void, T>() {
            @Override
            protected T doInBackground(String arg) {
                if (arg == null) {
                    reportError(NetworkManager.NetworkErrorCode.E_EMPTY_RESPONSE.getValue());
                    return null;
                }
                return Model.parseFromJSON(type, arg);
            }
        };
    }

    static <T extends Model> BackgroundTask<String, Void, NetworkCommon.ListResult<T>> parseList(final Class<T> type) {
        return new BackgroundTask<String, Void, NetworkCommon.ListResult<T>>() {
            @Override
            protected NetworkCommon.ListResult<T> doInBackground(String arg) {
                return new NetworkCommon.ListResult<>(type, arg);
            }
        };
    }

    static BackgroundTask<String, Void, Void> ignore() {
        return new BackgroundTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String arg) {
                return null;
            }
        };
    }

    /**
     * The tag of a post's kind: "Look_Post" for the look post types, "Post" for the rest.
     */
    public static String getPostTypeTag(PostBase post) {
        if (post != null && post.postType != null && post.postType.endsWith("LOOK")) {
            return "Look_Post";
        }
        return "Post";
    }

    public static BackgroundTask<?, ?, CompletePost> queryCompletePostById(final Long curUserId, final long postId) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.queryCompletePostById;
            }
        }, "curUserId", curUserId, "postId", postId).then(parse(CompletePost.class));
    }

    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Comment>> listComment(final String targetType, final Long targetId, final Long curUserId, final int offset, final int limit) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.listComment;
            }
        }, "targetType", targetType, "targetId", targetId, "curUserId", curUserId, "offset", offset, "limit", limit).then(parseList(Comment.class));
    }

    /**
     * Creates a comment; the reply holds the new comment's id.
     */
    public static BackgroundTask<?, ?, Comment> createComment(final String token, final String targetType, final Long targetId, final String comment, final Tags tags) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.createComment;
            }
        }, "token", token, "targetType", targetType, "targetId", targetId, "comment", comment, "tags", tags).then(parse(Comment.class));
    }

    public static BackgroundTask<?, ?, Void> updateComment(final String token, final Long commentId, final String comment, final String attachments) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.updateComment;
            }
        }, "token", token, "commentId", commentId, "comment", comment, "attachments", attachments).then(ignore());
    }

    public static BackgroundTask<?, ?, Void> deleteComment(final String token, final long commentId) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.deleteComment;
            }
        }, "token", token, "commentId", commentId).then(ignore());
    }

    public static BackgroundTask<?, ?, Void> deletePost(final String token, final long postId) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.deletePost;
            }
        }, "token", token, "postId", postId).then(ignore());
    }

    public static BackgroundTask<?, ?, Void> like(final String token, final String targetType, final long targetId) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.like;
            }
        }, "token", token, "targetType", targetType, "targetId", targetId).then(ignore());
    }

    public static BackgroundTask<?, ?, Void> unlike(final String token, final String targetType, final long targetId) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.unlike;
            }
        }, "token", token, "targetType", targetType, "targetId", targetId).then(ignore());
    }

    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Post>> listLikedTarget(final String targetType, final Long userId, final Long curUserId, final Integer offset, final Integer limit) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.listLikedTarget;
            }
        }, "targetType", targetType, "userId", userId, "curUserId", curUserId, "offset", offset, "limit", limit).then(parseList(Post.class));
    }

    public static BackgroundTask<?, ?, NetworkCommon.ListResult<Post>> listLookPostByUser(final Long userId, final String lookType, final String next, final Long curUserId, final Integer offset, final Integer limit) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.listLookPostByUser;
            }
        }, "userId", userId, "lookType", lookType, "next", next, "curUserId", curUserId, "offset", offset, "limit", limit).then(parseList(Post.class));
    }

    /**
     * Creates a main post with its sub posts in one request; the posts travel as JSON text, the
     * circles as a comma-separated id list.
     */
    public static BackgroundTask<?, ?, CreatePostsResult> createPosts(final String token, final PostBase mainPost, final ArrayList<SubPost> subPosts, final String circleIds, final Long circleTypeId, final Long lookTypeId) {
        return send(new PostUrl() {
            public String of(Key.Init.Response.Post urls) {
                return urls.createPosts;
            }
        }, "token", token, "mainPost", mainPost.toString(), "subPosts", Model.toJSON(subPosts), "circleIds", circleIds, "circleTypeId", circleTypeId, "lookTypeId", lookTypeId).then(parse(CreatePostsResult.class));
    }
}
