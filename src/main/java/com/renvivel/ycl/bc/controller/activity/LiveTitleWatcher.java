/*
 * Keeps the live title field in check as the user types. It strips whatever sanitizeFileName
 * removes, keeps the cursor at the end and enables the start button only for non-blank text. It
 * also stores the text as the room name and cuts overlong input.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LiveTitleWatcher implements TextWatcher {

    private int textLength;
    private int selectionEnd;
    final PrepareLiveActivity activity;


    LiveTitleWatcher(PrepareLiveActivity prepareLiveActivity) {
        this.activity = prepareLiveActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This value is replaced below by the field's final length, which afterTextChanged
        // compares against the limit.
        this.textLength = i2 + i3;
        String text = this.activity.titleEdit.getText().toString();
        String sanitizeFileName = PrepareLiveActivity.sanitizeFileName(text);
        if (!text.equals(sanitizeFileName)) {
            // Writing the text back fires this watcher again, but with already clean text, so the
            // nested call does not set it again.
            this.activity.titleEdit.setText(sanitizeFileName);
        }
        this.activity.titleEdit.setSelection(this.activity.titleEdit.length());
        this.textLength = this.activity.titleEdit.length();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String obj = editable.toString();
        // A blank title leaves liveRoomName at its last non-blank value.
        if (obj.trim().isEmpty()) {
            this.activity.startButton.setEnabled(false);
        } else {
            this.activity.startButton.setEnabled(true);
            this.activity.liveRoomName = obj;
        }
        // Cut the title down to 16 characters
        if (this.textLength > 16) {
            // The cursor was moved to the end in onTextChanged, so a 20-character title, for
            // example, loses characters 16 to 19.
            this.selectionEnd = this.activity.titleEdit.getSelectionEnd();
            editable.delete(16, this.selectionEnd);
            this.activity.titleEdit.setText(editable.toString());
        }
    }


}
