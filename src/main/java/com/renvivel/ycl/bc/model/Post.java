/*
 * Feed post that adds counts and the viewer's like to PostBase, and can be stored in the cache
 * under a key built from postId. The two update methods run a Posts DAO write on a BackgroundTask,
 * then hand the same Post to an optional listener. toCache snapshots the post as text along with
 * the current time.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.bc.model.database.Database;

import java.util.ArrayList;
import java.util.Date;

/**
 * A post of the feed, with the counts and the viewer's like that the list shows.
 */
public class Post extends PostBase implements Cache.Cacheable
{
    public Boolean isLiked;
    public Long likeCount;
    public Long commentCount;
    public Long circleInCount;
    public Long lookDownloadCount;
    public Long joinCount;
    public ArrayList<CircleBasic> circles;
    public Creator sourcePostCreator;
    public String callToActionString;

    /**
     * Told when a change of this post has been saved to the cache.
     */
    public interface OnUpdateDoneListener
    {
        void onDone(Post post);
    }

    @Override
    public Long getKey()
    {
        return postId;
    }

    /**
     * Only the DAO is written here; this method does not itself assign isLiked on this object.
     */
    public void updateIsLiked(final boolean liked, final OnUpdateDoneListener listener)
    {
        new PostUpdateTask(listener)
        {
            @Override
            void update()
            {
                Database.getPostsDao().updateIsLiked(Post.this, liked);
            }
        }.execute(null);
    }

    public void updateCommentCount(final Long count, final OnUpdateDoneListener listener)
    {
        new PostUpdateTask(listener)
        {
            @Override
            void update()
            {
                Database.getPostsDao().updateCommentCount(Post.this, count);
            }
        }.execute(null);
    }

    @Override
    public String getCacheId()
    {
        return getCacheId(postId);
    }

    public static String getCacheId(Long postId)
    {
        // postId 42 gives "Post_42"; a null id gives "Post_null".
        return Post.class.getSimpleName() + "_" + postId;
    }

    @Override
    public Cache toCache()
    {
        Cache cache = new Cache();
        cache.id = getCacheId();
        cache.lastModified = new Date(System.currentTimeMillis());
        cache.type = Post.class.getName();
        // data holds toString() of the whole post, taken at call time.
        cache.data = toString();
        return cache;
    }

    /**
     * Inner, not static, so each task reaches the Post it was created from through Post.this.
     */
    private abstract class PostUpdateTask extends BackgroundTask<Void, Void, Post>
    {
        private final OnUpdateDoneListener listener;

        PostUpdateTask(OnUpdateDoneListener listener)
        {
            this.listener = listener;
        }

        abstract void update();

        @Override
        protected Post doInBackground(Void params)
        {
            update();
            return Post.this;
        }

        @Override
        protected void onPostExecute(Post post)
        {
            // A null listener lets the write run with no notification.
            if (listener != null)
                listener.onDone(post);
        }
    }
}
