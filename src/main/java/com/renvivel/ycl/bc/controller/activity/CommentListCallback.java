/*
 * Merges a page of comments from the server into the post view holder. It advances the holder's
 * comment offset by the page size, binds the page's first entry as the latest comment and appends
 * the page. It then shows or hides the more-comments and add-comment buttons based on the server's
 * total. When that total differs from the post's stored count, it updates the post and lets
 * CommentCountUpdateListener redraw the counts.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.network.NetworkCommon.ListResult;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.utility.DebugLog;

class CommentListCallback extends AsyncCallback
{

    CommentListCallback(PostViewHolder detailview)
    {
        super();
        detailView = detailview;
    }

    protected void onDone(Object obj)
    {
        handleComments((ListResult)obj);
    }

    protected void handleComments(ListResult<Comment> listresult)
    {
        // If the post was cleared before the reply arrived, the page is discarded and the offset
        // does not move.
        if(detailView.post == null)
        {
            return;
        }
        // For example, an offset of 10 plus a page of 5 gives 15, and a null results list adds 0.
        detailView.commentOffset = detailView.commentOffset + (listresult.results == null ? 0 : listresult.results.size());
        if(listresult.results != null && listresult.results.size() > 0)
        {
            // The first entry of every page is bound as the latest comment, later pages included.
            detailView.bindLatestComment(listresult.results.get(0));
        }
        if(listresult.results != null)
        {
            detailView.addComments(detailView.post.creator.userId, listresult.results);
        }
        View button = detailView.postView.findViewById(R.id.more_comment_btn);
        // For example, a total of 20 against an offset of 15 shows the more button, while a total
        // of 15 hides it.
        if(listresult.totalSize.intValue() > detailView.commentOffset)
        {
            button.setVisibility(View.VISIBLE);
        } else
        {
            button.setVisibility(View.GONE);
        }
        View view = detailView.postView.findViewById(R.id.add_comment_btn);
        // The add-comment button shows only when the server reports at least one comment.
        if(listresult.totalSize.intValue() > 0)
        {
            view.setVisibility(View.VISIBLE);
        } else
        {
            view.setVisibility(View.GONE);
        }
        // Keeps the stored comment count in step with the server's total
        if(detailView.post.commentCount != null && listresult.totalSize != null && detailView.post.commentCount.intValue() != listresult.totalSize.intValue())
        {
            // The old and new counts are logged at error level before the correction.
            DebugLog.error(new Object[] {
                    detailView.post.commentCount, " to ", listresult.totalSize
            });
            detailView.post.updateCommentCount(listresult.totalSize.longValue(), new CommentCountUpdateListener(this));
        }
    }

    final PostViewHolder detailView;
}
