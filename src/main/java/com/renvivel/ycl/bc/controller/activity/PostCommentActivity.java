package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.Post;

/**
 * The comments of one post, or the replies of one comment, with the input to add one.
 */
public class PostCommentActivity extends BaseActivity
{
    private static final int REQUEST_EDIT_COMMENT = 48149;

    EditText commentInput;
    View sendButton;

    /**
     * The comment replied to; null when commenting on the post itself.
     */
    Comment targetComment;

    PostCommentController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_post_comment);

        // The post and the comment arrive as their JSON text (ActivityLauncher2.openPostComment).
        Intent intent = getIntent();
        Post post = Model.parseFromJSON(Post.class, intent.getStringExtra("Post"));
        targetComment = Model.parseFromJSON(Comment.class, intent.getStringExtra("replyComment"));
        if (post == null)
        {
            finish();
            return;
        }

        commentInput = (EditText) findViewById(R.id.comment_input);
        sendButton = findViewById(R.id.comment_send_btn);

        controller = new PostCommentController(this, post);
        sendButton.setOnClickListener(new SubmitClickListener(controller));
        controller.loadComments();

        if (intent.getBooleanExtra("CommentMode", false))
        {
            commentInput.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // An edited comment: show the list again and tell the post screen.
        if (requestCode == REQUEST_EDIT_COMMENT && resultCode == RESULT_OK && controller != null)
        {
            setResult(RESULT_OK);
            controller.loadComments();
        }
    }
}
