/*
 * When a post refresh finishes, this keeps the new post if one came back, otherwise the old one,
 * and rebinds the controller's views to it.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.Post;

class PostUpdateListener implements Post.OnUpdateDoneListener {

    final PostCommentController owner;


    PostUpdateListener(PostCommentController controller) {
        this.owner = controller;
    }

    @Override
    public void onDone(Post post) {
        if (post != null) {
            this.owner.post = post;
        }
        this.owner.bindPost(this.owner.post);
    }


}
