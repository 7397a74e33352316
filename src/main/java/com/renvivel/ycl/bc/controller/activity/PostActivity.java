package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.NetworkStats;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.utility.TimeFormatUtils;
import com.renvivel.ycl.bc.widgetpool.common.PostContentTextView;

/**
 * Post detail: the post with its sub posts, counts, comments and the comment input.
 */
public class PostActivity extends BaseActivity
{
    /**
     * Request codes of the comment and edit comment screens (ActivityLauncher2).
     */
    public static final int REQUEST_POST_COMMENT = 48163;
    public static final int REQUEST_EDIT_COMMENT = 48149;

    PostViewHolder holder;

    boolean showPostTopPanel = true;
    String sourceType;
    String postCategory;

    /**
     * 2 scrolls to the sub posts, 4 to the comments, once the post is loaded.
     */
    int scrollTarget = 0;

    CommentTimeIconSpan timeIconSpan;
    RepostIconSpan circleIconSpan;
    LinearLayout lookOptionLayout;

    EditText commentInput;
    View sendCommentButton;

    /**
     * Comment and add comment buttons move the focus into the comment input.
     */
    View.OnClickListener commentClickListener = new CommentFocusClickListener(this);
    View.OnClickListener addCommentClickListener = commentClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_post);

        Intent intent = getIntent();
        Post post = new Post();
        post.postId = intent.getLongExtra("PostId", -1);
        showPostTopPanel = intent.getBooleanExtra("ShowTopPanel", true);
        scrollTarget = intent.getIntExtra("ScrollPosition", 0);
        sourceType = intent.getStringExtra("sourceType");
        postCategory = intent.getStringExtra("PostType");

        commentInput = (EditText) findViewById(R.id.comment_input);
        sendCommentButton = findViewById(R.id.comment_send_btn);
        sendCommentButton.setOnClickListener(new SendCommentClickListener(this));

        holder = new PostViewHolder(this, (ViewGroup) findViewById(R.id.post_container), post);
        // The post view is the list's header; the list shows once it has an adapter.
        holder.relatedPostsList.setAdapter(new ArrayAdapter<Post>(this, android.R.layout.simple_list_item_1));
        holder.loadCompletePost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A comment added, edited or deleted on another screen: reload the post and its comments.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_POST_COMMENT || requestCode == REQUEST_EDIT_COMMENT) && holder != null)
        {
            holder.triggerRefresh();
        }
    }

    /**
     * The post detail arrived: the top bar follows the post's source.
     */
    void onLoadPostDetailDone(boolean fromServer)
    {
        if (fromServer && holder != null)
        {
            holder.setupTopBar();
        }
    }

    void onPostLongPressed(Post post)
    {
        if (holder != null && post != null)
        {
            holder.showMoreMenu(holder.postView);
        }
    }

    void showKeyboard()
    {
        commentInput.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the post text, or hides the view when the post has none.
     */
    void R_SetupPostContent(PostContentTextView contentView, String content)
    {
        if (contentView == null)
        {
            return;
        }
        if (content == null || content.isEmpty())
        {
            contentView.setVisibility(View.GONE);
        }
        else
        {
            contentView.setVisibility(View.VISIBLE);
            contentView.setTextViewHTML(NetworkStats.toHtml(content));
        }
    }

    void setCommentTime(TextView timeView, Comment comment)
    {
        if (timeView != null && comment != null && comment.createdTime != null)
        {
            timeView.setText(TimeFormatUtils.toRelativeTimeString(comment.createdTime));
        }
    }

    /**
     * Shows the like state on the like button; its tag keeps the state for the next toggle.
     */
    static void updateLikeState(PostActivity activity, View likeButton, boolean liked, boolean animate)
    {
        likeButton.setTag(liked);
        likeButton.setSelected(liked);
        if (animate)
        {
            likeButton.setScaleX(1.3f);
            likeButton.setScaleY(1.3f);
            likeButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
        }
    }
}
