package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.ArrayList;

/**
 * A post with its sub-posts, as queryCompletePostById sends it.
 */
public class CompletePost extends Model
{
    public Post mainPost;
    public ArrayList<SubPost> subPosts;
}
