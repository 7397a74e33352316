/*
 * Builds the main PostBase from the activity's share data and attaches the uploaded cover as its
 * only file when there is one. It joins the selected circle ids into a comma list and passes
 * everything, with the access token, sub posts, category and look type, to
 * NetworkPost.createPosts; CreatePostCallback receives this task.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.ycl.bc.model.CircleBasic;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.network.NetworkPost;

import java.util.ArrayList;

/**
 * Creates the post from the form, the uploaded cover and the sub posts, in the chosen circles and
 * category; CreatePostCallback finishes the screen.
 */
class CreatePostTask
{
    final ShareInActivity activity;

    CreatePostTask(ShareInActivity activity)
    {
        this.activity = activity;
    }

    void execute()
    {
        ShareInActivity.ShareInParam data = activity.shareData;
        PostBase mainPost = new PostBase();
        mainPost.title = data.title;
        mainPost.content = data.content;
        mainPost.postType = data.postType;
        mainPost.extLookUrl = data.extLookUrl;
        // Without a cover, attachments keeps the value PostBase gives it.
        if (activity.coverAttachment != null)
        {
            mainPost.attachments = new PostBase.PostAttachments();
            mainPost.attachments.files = new ArrayList<>();
            mainPost.attachments.files.add(activity.coverAttachment);
        }
        // Ids are joined by commas with no spaces, the comma placed before every id but the first:
        // circles 12, 7 and 30 give "12,7,30".
        StringBuilder circleIds = new StringBuilder();
        if (activity.selectedCircles != null)
        {
            for (CircleBasic circle : activity.selectedCircles)
            {
                if (circleIds.length() > 0)
                {
                    circleIds.append(',');
                }
                circleIds.append(circle.id);
            }
        }
        // An empty join, from a null or empty selection, is sent as null rather than as an empty
        // string.
        NetworkPost.createPosts(activity.accessToken, mainPost, activity.subPosts,
                circleIds.length() == 0 ? null : circleIds.toString(), activity.selectedCategoryId, data.lookTypeId)
                .done(new CreatePostCallback(this));
    }
}
