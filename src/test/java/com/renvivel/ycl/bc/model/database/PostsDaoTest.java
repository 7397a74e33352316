package com.renvivel.ycl.bc.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvivel.ycl.bc.model.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A post kept in the CACHE table: a like given later is what the next read of the post finds.
 */
@RunWith(RobolectricTestRunner.class)
public class PostsDaoTest {
    @Test
    public void likeIsKeptWithTheCachedPost() {
        Post post = new Post();
        post.postId = 7L;
        post.title = "Smoky eyes";
        post.likeCount = 4L;
        post.isLiked = false;
        Database.getPostsDao().insertAll(new Post[] {post});

        Database.getPostsDao().updateIsLiked(post, true);

        Post stored = Database.getPostsDao().getPostByID(7L);
        assertEquals("Smoky eyes", stored.title);
        assertTrue(stored.isLiked);
        assertEquals(Long.valueOf(5L), stored.likeCount);
    }
}
