/*
 * A product review with rating, text, creator and modification time.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

public class ProductComment extends Model {

    public long lastModified;
    public long id;
    public float rating;
    public String comment;
    public Creator creator;

    /**
     * Groups a list of reviews, a total size and the current user's own review, kept apart from
     * the list.
     */
    public static class ProductCommentResult extends Model {

        public Integer totalSize;
        public ArrayList<ProductComment> results;
        public ProductComment userComment;

    }
}
