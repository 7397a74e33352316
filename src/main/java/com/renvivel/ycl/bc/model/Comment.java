package com.renvivel.ycl.bc.model;

import java.util.Date;

import com.renvivel.model.Model;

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
