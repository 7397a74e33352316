/*
 * Shows a feedback report built from intent extras (description, e-mail, config, and a JSON list
 * of image URIs) before it is sent. onCreate fills the texts and a square thumbnail for each
 * attachment. Clicks on the thumbnails, the full-size preview, back and send are handled by
 * listener classes that call back into this activity. onRightBtnClick shows progress and runs
 * SendFeedbackTask, which uses hideWaitingDialog and closePage from this activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Shows the feedback as it will be sent, with its attachments, and sends it (SendFeedbackTask).
 * The layout comes as the "feedbackPreviewRes" extra.
 */
public class PreviewFeedbackActivity extends BaseActivity
{
    /** The "type" the feedback is sent under. */
    static final String FEEDBACK_TYPE = "Feedback";

    /**
     * Read from the "FeedbackConfig" extra; null if the extra is missing.
     */
    NetworkFeedback.FeedbackConfig feedbackConfig;
    /**
     * Final and filled in place: desc and email are set from extras here.
     */
    final NetworkFeedback.Feedback feedback = new NetworkFeedback.Feedback();
    /** Attachments not yet compressed into feedback.attachment; SendFeedbackTask empties it. */
    ArrayList<Uri> attachmentUris = new ArrayList<>();
    private ImageView attachmentPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A caller can supply its own layout, but it must contain every view id looked up below,
        // or the lookups return null and the calls on them fail.
        setContentView(intent.getIntExtra("feedbackPreviewRes", R.layout.bc_activity_preview_feedback));
        setTopBarTitle(R.string.bc_feedback_title);
        feedbackConfig = (NetworkFeedback.FeedbackConfig) intent.getSerializableExtra("FeedbackConfig");
        feedback.desc = intent.getStringExtra("FeedbackDesc");
        feedback.email = intent.getStringExtra("FeedbackEmail");
        // Expected to be a JSON array of URI strings, one for each attached image.
        String images = intent.getStringExtra("FeedbackImage");
        if (images != null)
        {
            try
            {
                JSONArray array = new JSONArray(images);
                for (int i = 0; i < array.length(); i++)
                {
                    // Each URI is added while parsing, so if a later entry is bad the earlier URIs
                    // stay in the list.
                    attachmentUris.add(Uri.parse(array.getString(i)));
                }
            }
            catch (JSONException e)
            {
                // A malformed list is only logged; the screen opens with the attachments parsed so
                // far.
                DebugLog.error("FeedbackImage: " + e);
            }
        }

        ((TextView) findViewById(R.id.feedback_desc)).setText(feedback.desc);
        ((TextView) findViewById(R.id.feedback_email)).setText(feedback.email);
        LinearLayout attachments = (LinearLayout) findViewById(R.id.feedback_attachments);
        // Thumbnails are squares of this many pixels on each side, and CENTER_CROP fills the
        // square by cutting off the longer side.
        int size = getResources().getDimensionPixelSize(R.dimen.bc_feedback_thumbnail);
        for (Uri uri : attachmentUris)
        {
            ImageView thumbnail = new ImageView(this);
            thumbnail.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnail.setImageURI(uri);
            // Each listener keeps its own URI, so a tap knows which image was tapped.
            thumbnail.setOnClickListener(new AttachmentClickListener(this, uri));
            attachments.addView(thumbnail);
        }
        attachmentPreview = (ImageView) findViewById(R.id.feedback_attachment_preview);
        attachmentPreview.setOnClickListener(new HideViewClickListener(this));
        findViewById(R.id.feedback_back).setOnClickListener(new FeedbackBackClickListener(this));
        findViewById(R.id.feedback_send).setOnClickListener(new RightButtonClickListener(this));
    }

    /** Sends the feedback. */
    public void onRightBtnClick(View v)
    {
        // Progress is shown before the task starts; hideWaitingDialog closes it.
        showProgress(null, getResources().getString(R.string.bc_feedback_message_sending), null, null);
        // The task gets the fixed "Feedback" type.
        new SendFeedbackTask(this, FEEDBACK_TYPE).execute(null);
    }

    void previewAttachment(Uri uri)
    {
        // Loads the tapped image into the full-size preview and makes it visible.
        attachmentPreview.setImageURI(uri);
        attachmentPreview.setVisibility(View.VISIBLE);
    }

    void hideWaitingDialog()
    {
        closeProgress();
    }

    void closePage()
    {
        finish();
    }
}
