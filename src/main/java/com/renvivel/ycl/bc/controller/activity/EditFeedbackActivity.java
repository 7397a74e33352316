package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;

import java.util.ArrayList;

/**
 * Writes a feedback: its text, a reply address and image attachments, then hands them to the
 * preview screen, which sends them. The layouts of both screens come as the "feedbackEditRes" and
 * "feedbackPreviewRes" extras.
 */
public class EditFeedbackActivity extends BaseActivity
{
    /** The result code of the attachment picker (FeedbackDialogClickListener). */
    static final int REQUEST_PICK_ATTACHMENT = 48138;
    /** The request code the preview screen is opened with (ActivityLauncher2.openFeedbackPreview). */
    public static final int REQUEST_PREVIEW = 48160;

    private NetworkFeedback.FeedbackConfig feedbackConfig;
    private int previewLayout;
    private EditText descInput;
    private EditText emailInput;
    private TextView attachmentCount;
    final ArrayList<Uri> attachmentUris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        feedbackConfig = (NetworkFeedback.FeedbackConfig) intent.getSerializableExtra("FeedbackConfig");
        previewLayout = intent.getIntExtra("feedbackPreviewRes", R.layout.bc_activity_preview_feedback);
        setContentView(intent.getIntExtra("feedbackEditRes", R.layout.bc_activity_edit_feedback));
        setTopBarTitle(R.string.bc_feedback_title);

        descInput = (EditText) findViewById(R.id.feedback_desc);
        emailInput = (EditText) findViewById(R.id.feedback_email);
        attachmentCount = (TextView) findViewById(R.id.feedback_attachment_count);
        findViewById(R.id.feedback_add_attachment).setOnClickListener(new FeedbackDialogClickListener(this));
        findViewById(R.id.feedback_preview).setOnClickListener(new FeedbackRightBtnClickListener(this));
        findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    public void onRightBtnClick(View v)
    {
        submitFeedback();
    }

    /**
     * An empty text is refused; otherwise the preview opens with the text, address and attachments.
     */
    void submitFeedback()
    {
        String desc = descInput.getText().toString().trim();
        if (desc.isEmpty())
        {
            Globals.showToast((CharSequence) getResources().getString(R.string.bc_feedback_message_empty));
            return;
        }
        ActivityLauncher2.openFeedbackPreview(this, feedbackConfig, desc, emailInput.getText().toString().trim(), attachmentUris, previewLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        if (requestCode == REQUEST_PICK_ATTACHMENT && data != null && data.getData() != null)
        {
            attachmentUris.add(data.getData());
            attachmentCount.setText(String.valueOf(attachmentUris.size()));
        }
        else if (requestCode == REQUEST_PREVIEW)
        {
            // The feedback was sent from the preview.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
