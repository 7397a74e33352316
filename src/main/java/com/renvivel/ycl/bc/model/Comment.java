/*
 * Plain data model of a comment. It holds its author, like count and tags, but only the newest
 * sub-comment, with a total count of sub-comments.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.Date;

public class Comment extends Model
{
    public Long commentId;
    public String comment;
    public Creator creator;
    public Long likeCount;
    public Tags tags;
    public Comment latestSubComment;
    public Long subCommentCount;
    public Date createdTime;
}
