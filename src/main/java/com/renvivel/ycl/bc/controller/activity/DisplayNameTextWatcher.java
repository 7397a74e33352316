/*
 * Keeps the display-name field free of a leading space and of doubled whitespace, and keeps the
 * cursor and remaining-character counter in step while the user types. beforeTextChanged records
 * the old text and cursor, onTextChanged places the cursor and rewrites the text, and
 * afterTextChanged refreshes countView. The activity fields nameText, previousLength and
 * currentLength carry state between these calls. Each setText here fires the watcher again with
 * start 0, and that nested pass moves the cursor to the currentLength computed by the outer pass.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.renvivel.appnav.R;

class DisplayNameTextWatcher implements TextWatcher {
    final EditDisplayNameActivity activity;

    DisplayNameTextWatcher(EditDisplayNameActivity editDisplayNameActivity) {
        activity = editDisplayNameActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.nameEditText != null) {
            String charStr = activity.nameEditText.getText().toString();
            // Shows 8 minus the current length, floored at 0: "abc" shows 5, a 10-character text
            // shows 0.
            if (8 - charStr.length() >= 0) {
                activity.countView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.ycl_display_name_count), 8 - charStr.length())));
            } else {
                activity.countView.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.ycl_display_name_count), 0)));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Snapshot of the text and cursor before the edit; nameText is checked later in
        // onTextChanged and previousLength drives the cursor rules below.
        activity.nameText = charSequence;
        activity.previousLength = activity.nameEditText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Regex to remove spaces between words. This regex will convert two or more spaces between words to one space
        //For text with multiple spaces(two or more) without any non spaces between words.Its reduced to a single space
        if (start != 0 && count == 0) {
            // Deletion past the start puts the cursor at start; a position beyond the text is
            // replaced by 0, here and in each branch below.
            activity.currentLength = start;
            if (activity.currentLength <= charSequence.length()) {
                activity.nameEditText.setSelection(activity.currentLength);
            } else {
                activity.nameEditText.setSelection(0);
            }
        } else if (start != 0 && count == 1) {
            // Single character typed past the start puts the cursor just after it, e.g. typing at
            // 3 puts it at 4.
            activity.currentLength = start + count;
            if (activity.currentLength <= charSequence.length()) {
                activity.nameEditText.setSelection(activity.currentLength);
            } else {
                activity.nameEditText.setSelection(0);
            }
        } else if (start != 0 && before == 1) {
            if (activity.currentLength <= charSequence.length()) {
                activity.nameEditText.setSelection(activity.currentLength);
            } else {
                activity.nameEditText.setSelection(0);
            }
        } else {
            // Other edits, including the nested pass from setText, reuse the stored currentLength.
            if (activity.currentLength <= charSequence.length()) {
                activity.nameEditText.setSelection(activity.currentLength);
            } else {
                activity.nameEditText.setSelection(0);
            }
        }
        //If the first character of the sentence is space. We will be removing the space and explicity setting the cursor
        if (charSequence.toString().startsWith(" ")) {
            activity.nameEditText.setText(charSequence.toString().trim());
            activity.nameEditText.setSelection(0);
        } else if (charSequence.length() == 8 && charSequence.toString().endsWith(" ")) {
            // An 8-character text ending in a space is trimmed; the cursor is set on the old text
            // before the replacement.
            String finalString = charSequence.toString().trim();
            activity.nameEditText.setSelection(finalString.length());
            activity.nameEditText.setText(finalString);
        } else if (charSequence.length() == 8 && before != count && start != 0) {
            String finalString = charSequence.toString();
            if (charSequence.toString().contains("  ")) {
                // Collapsing whitespace runs shortens the text, so the cursor moves back one: "ab
                // cdef" becomes "ab cdef" and a cursor at 5 becomes 4.
                String displayNameToDisplay = finalString.replaceAll("\\s{2,}", " ");
                if (activity.currentLength > 0 && activity.currentLength <= displayNameToDisplay.length()) {
                    activity.currentLength = activity.currentLength - 1;
                }
            } else {
                activity.currentLength = charSequence.toString().replaceAll("\\s{2,}", " ").length();
            }
            activity.nameEditText.setText(charSequence.toString().replaceAll("\\s{2,}", " "));

        } else if (count != before) {
            String finalString = charSequence.toString();
            if (charSequence.toString().contains("  ")) {
                String displayNameToDisplay = finalString.replaceAll("\\s{2,}", " ");
                if (activity.currentLength > 0 && activity.currentLength <= displayNameToDisplay.length()) {
                    // With doubled spaces the cursor is sent to the end of the collapsed text.
                    activity.currentLength = displayNameToDisplay.length();
                }
            } else {
                if (activity.previousLength > 0 && activity.previousLength <= activity.currentLength && count >= 1) {
                    // Typing "x" at 3 in "abc": previousLength 3, currentLength 4, count 1, so the
                    // cursor stays at 4 after the rewrite.
                    activity.currentLength = start + count;
                } else if (activity.previousLength > 0 && activity.previousLength <= activity.currentLength && count != 1 && before != 0) {
                    activity.previousLength = activity.previousLength - before;
                    activity.currentLength = activity.previousLength;
                } else if (activity.previousLength > 0 && activity.previousLength <= activity.currentLength && count != 1) {
                    activity.currentLength = activity.previousLength;
                } else if (start >= 0 && before > 0) {
                    // A removal that matched no earlier rule puts the cursor at start.
                    activity.currentLength = start;
                } else if (start == 0 && before == 0 && count > 0 && activity.nameText.toString().contains(charSequence.toString())) {
                    activity.currentLength = count;
                } else {
                    activity.currentLength = charSequence.toString().replaceAll("\\s{2,}", " ").length();
                }
            }
            // Rewritten with collapsed whitespace; the nested pass then applies currentLength.
            activity.nameEditText.setText(charSequence.toString().replaceAll("\\s{2,}", " "));
        }
    }
}
