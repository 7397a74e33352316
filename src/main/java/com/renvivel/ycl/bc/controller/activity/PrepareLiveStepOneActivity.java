/*
 * First step of preparing a live: the user enters a title and presses next, which
 * SendTextClickListener handles. The next button starts disabled, and StepOneTitleWatcher is
 * attached to the title field. When the result for request code 48173 comes back OK, its data
 * replaces the intent and the returned LiveRoomName is put back into the field.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;

import java.util.regex.Pattern;

public class PrepareLiveStepOneActivity extends BaseYclActivity {

    View nextButton;
    EditText titleEdit;

    private final View.OnClickListener nextClickListener = new SendTextClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_prepare_live_step_one);
        setTopBarTitle(R.string.ycl_activity_title_prepare_live);
        // Runs before the next button is looked up; on this first call no watcher is attached yet,
        // so setting the title triggers nothing.
        loadIntentTitle(getIntent());

        nextButton = findViewById(R.id.step_one_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(nextClickListener);
            nextButton.setEnabled(false);
        }
    }

    private final TextWatcher titleWatcher = new StepOneTitleWatcher(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 48173:
                if (resultCode == Activity.RESULT_OK) {
                    // Replacing the intent keeps getIntent in step with the title that was just
                    // restored.
                    setIntent(data);
                    loadIntentTitle(data);
                }
                break;
        }
    }

    private void loadIntentTitle(Intent data) {
        titleEdit = (EditText)findViewById(R.id.live_title_edit);
        if (titleEdit != null) {
            String liveRoomName = data.getStringExtra("LiveRoomName");
            if (liveRoomName != null) {
                titleEdit.setText(liveRoomName);
            }
            // Removing before adding keeps one watcher across repeated calls; on later calls the
            // earlier watcher is still attached during setText and sees the restored title.
            titleEdit.removeTextChangedListener(titleWatcher);
            titleEdit.addTextChangedListener(titleWatcher);
            titleEdit.requestFocus();
        }
    }

    // try to convert the string to a file name safe string
    static String sanitizeFileName(String str) {
        // Same rule as PrepareLiveActivity.sanitizeFileName: remove the listed characters, then
        // collapse whitespace runs to one space.
        Pattern pattern = Pattern.compile("[/\\\\:*?<>|\"\n\t]");
        return pattern.matcher(str).replaceAll("")
                      .replaceAll("\\s+", " ");
    }
}
