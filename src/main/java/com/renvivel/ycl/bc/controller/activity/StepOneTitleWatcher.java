/*
 * Watches the first-step live title field. It enables the next button only while the field has
 * text, strips what sanitizeFileName removes, keeps the cursor at the end and cuts anything past
 * 16 characters.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

class StepOneTitleWatcher implements TextWatcher {

    private int textLength;
    private int selectionEnd;
    final PrepareLiveStepOneActivity activity;


    StepOneTitleWatcher(PrepareLiveStepOneActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The button is enabled for any non-empty text, spaces included.
        if (this.activity.titleEdit != null && this.activity.nextButton != null) {
            String str = this.activity.titleEdit.getText().toString();
            if (str == null || str.isEmpty()) {
                this.activity.nextButton.setEnabled(false);
            } else {
                this.activity.nextButton.setEnabled(true);
            }
        }

        // This value is replaced a few lines down by the field's final length, which
        // afterTextChanged compares to the limit.
        this.textLength = i2 + i3;
        String text = this.activity.titleEdit.getText().toString();
        String sanitizeFileName = PrepareLiveStepOneActivity.sanitizeFileName(text);
        if (!text.equals(sanitizeFileName)) {
            // Setting the cleaned text runs this watcher again with text that already passes, so
            // the nested call does not set it again.
            this.activity.titleEdit.setText(sanitizeFileName);
        }
        this.activity.titleEdit.setSelection(this.activity.titleEdit.length());
        this.textLength = this.activity.titleEdit.length();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Cut the title down to 16 characters
        if (this.textLength > 16) {
            // The cursor sits at the end, so a 19-character title, for example, loses characters
            // 16 to 18.
            this.selectionEnd = this.activity.titleEdit.getSelectionEnd();
            editable.delete(16, this.selectionEnd);
            this.activity.titleEdit.setText(editable.toString());
        }
    }


}
