package com.renvivel.ycl.bc.model.database.dao;

import com.renvivel.ycl.bc.model.Cache;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.database.Database;
import com.renvivel.model.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores posts as Cache rows through the shared CacheDao. Post data is kept as JSON in Cache.data.
 */
public class PostsDao {

    /**
     * Get Post with PostId.
     * @return Post or null if not existed.
     */
    public Post getPostByID(final long postId) {
        Post result = null;
        // Posts are looked up under the cache id that Post.getCacheId derives from postId.
        final Cache cache = Database.getCacheDao().getCacheByID(Post.getCacheId(postId));
        // A missing row or empty data returns null without parsing.
        if (cache != null && cache.data != null && !cache.data.isEmpty()) {
            result = Model.parseFromJSON(Post.class, cache.data);
        }

        return result;
    }

    /**
     * Insert the Post into database.
     * @param posts Posts that will be inserted.
     */
    public void insertAll(final Post[] posts) {
        final List<Cache> itemList = new ArrayList<>();
        // A null array throws here. Each post becomes one Cache row.
        for (final Post post : posts) {
            itemList.add(post.toCache());
        }
        Database.getCacheDao().insertAll(itemList.toArray(new Cache[itemList.size()]));
    }

    /**
     * Update whether the user liked.
     * Increases or decreases the like count accordingly.
     * @param isLiked Is liked.
     */
    public void updateIsLiked(final Post post, final boolean isLiked) {
        if (post == null) {
            return;
        }

        post.isLiked = isLiked;
        // The in-memory count changes before the store write and has no lower bound. Calling twice
        // with the same isLiked changes it twice, for example 5 becomes 7.
        post.likeCount += isLiked ? 1 : -1;
        update(post);
    }

    public void updateCommentCount(final Post post, final Long commentCount) {
        // A null post or null count leaves the post and the database unchanged.
        if (post == null || commentCount == null) {
            return;
        }

        post.commentCount = commentCount;
        update(post);
    }

    /**
     * Update the Post in database.
     * @param post Post that will be updated.
     */
    public void update(final Post post) {
        // Goes through CacheDao.update, so a post with no existing row is not stored.
        Database.getCacheDao().update(post.toCache());
    }
}
