/*
 * Edit screen for one comment: it reads the comment id, the avatar URI and the current text from
 * the launching intent, fills the avatar view and the input, and wires the back and send buttons
 * to their listeners. finishEdit only closes the screen.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

/**
 * Edits the text of one comment (ActivityLauncher2.openEditComment).
 */
public class EditCommentActivity extends BaseActivity
{
    EditText commentInput;
    /**
     * Boxed, so a missing UserCommentId extra leaves it null instead of a default number.
     */
    Long commentId;

    /**
     * Attachments sent with the edited text; the launcher hands over none, so the comment keeps
     * its own.
     */
    PostBase.PostAttachments attachments;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_edit_comment);

        Intent intent = getIntent();
        // The extra has to be put as a Long; any other Serializable type would fail this cast.
        commentId = (Long) intent.getSerializableExtra("UserCommentId");

        UICImageView avatarView = (UICImageView) findViewById(R.id.comment_avatar);
        avatarView.setImageURI((Uri) intent.getParcelableExtra("UserAvatarUri"));

        commentInput = (EditText) findViewById(R.id.comment_input);
        String comment = intent.getStringExtra("UserComment");
        // Without a UserComment extra the input starts empty.
        if (comment != null)
        {
            commentInput.setText(comment);
            // Puts the cursor after the loaded text, so typing continues at its end.
            commentInput.setSelection(comment.length());
        }

        findViewById(R.id.edit_comment_back_btn).setOnClickListener(new EditCommentBackClickListener(this));
        findViewById(R.id.comment_send_btn).setOnClickListener(new EditCommentClickListener(this));
    }

    void finishEdit()
    {
        finish();
    }
}
