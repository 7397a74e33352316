/*
 * Keeps the search box's length limit, caret and whitespace tidy while the user types.
 * beforeTextChanged records the old text and caret on the activity; onTextChanged then picks a
 * length cap, restores a caret stored in the activity's cursorPosition, and rewrites the text to
 * drop leading spaces and collapse whitespace runs. Those rewrites call setText inside the
 * watcher, so it runs again on the new text, with the shared previousText, previousSelection and
 * cursorPosition fields carrying state between passes.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final SearchListActivity activity;

	SearchTextWatcher(SearchListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// Saved before the edit so the caret rules below can compare against the old text and
		// caret.
		activity.previousText = s;
		activity.previousSelection = activity.searchInput.getSelectionStart();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// The allowed input length depends on the kind of text entered
		if (activity.isLongInputAllowed(s.toString()))
		{
			// New filters act on later edits, not on text already present; 17 is also the length
			// the trims below test for.
			activity.searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(17)});
		}
		else
		{
			activity.searchInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		}
		// Deletion away from the start puts the caret at the edit start, e.g. deleting index 4 of
		// "abcdef" leaves it at 4.
		if (start != 0 && count == 0)
		{
			activity.cursorPosition = start;
			// Falls back to 0 when the stored caret is past the end, since setSelection beyond the
			// length throws.
			if (activity.cursorPosition <= s.length())
			{
				activity.searchInput.setSelection(activity.cursorPosition);
			}
			else
			{
				activity.searchInput.setSelection(0);
			}
		}
		else if (start != 0 && count == 1)
		{
			activity.cursorPosition = start + count;
			if (activity.cursorPosition <= s.length())
			{
				activity.searchInput.setSelection(activity.cursorPosition);
			}
			else
			{
				activity.searchInput.setSelection(0);
			}
		}
		else if (start != 0 && before == 1)
		{
			if (activity.cursorPosition <= s.length())
			{
				activity.searchInput.setSelection(activity.cursorPosition);
			}
			else
			{
				activity.searchInput.setSelection(0);
			}
		}
		else
		{
			if (activity.cursorPosition <= s.length())
			{
				activity.searchInput.setSelection(activity.cursorPosition);
			}
			else
			{
				activity.searchInput.setSelection(0);
			}
		}
		// Strip leading spaces and collapse runs of whitespace, keeping the cursor in place
		if (s.toString().startsWith(" "))
		{
			activity.searchInput.setText(s.toString().trim());
			activity.searchInput.setSelection(0);
		}
		else if (s.length() == 17 && s.toString().endsWith(" "))
		{
			String temp = s.toString().trim();
			activity.searchInput.setSelection(temp.length());
			activity.searchInput.setText(temp);
		}
		else if (s.length() == 17 && before != count && start != 0)
		{
			String text = s.toString();
			// With a double space present the stored caret steps back one for the collapsed
			// character.
			if (text.contains("  "))
			{
				String temp = text.replaceAll("\\s{2,}", " ");
				if (activity.cursorPosition > 0 && activity.cursorPosition <= temp.length())
				{
					activity.cursorPosition = activity.cursorPosition - 1;
				}
			}
			else
			{
				// Otherwise the caret moves to the end of the collapsed text.
				activity.cursorPosition = text.replaceAll("\\s{2,}", " ").length();
			}
			activity.searchInput.setText(text.replaceAll("\\s{2,}", " "));
		}
		else if (count != before)
		{
			String text = s.toString();
			if (text.contains("  "))
			{
				String temp = text.replaceAll("\\s{2,}", " ");
				if (activity.cursorPosition > 0 && activity.cursorPosition <= temp.length())
				{
					// Example: "ab  c" collapses to "ab c", moving a stored caret of 1 to 4 to the
					// end, 4.
					activity.cursorPosition = temp.length();
				}
			}
			else if (activity.previousSelection > 0 && activity.previousSelection <= activity.cursorPosition && count >= 1)
			{
				// Insertion at or after the saved caret puts the caret after the inserted text.
				activity.cursorPosition = start + count;
			}
			else if (activity.previousSelection > 0 && activity.previousSelection <= activity.cursorPosition && count != 1 && before != 0)
			{
				// Steps back by the deleted count, but not before the edit start: a selection of 7 with 2 chars removed gives 5.
				activity.previousSelection = Math.max(activity.previousSelection - before, start);
				activity.cursorPosition = activity.previousSelection;
			}
			else if (activity.previousSelection > 0 && activity.previousSelection <= activity.cursorPosition && count != 1)
			{
				activity.cursorPosition = activity.previousSelection;
			}
			else if (start >= 0 && before > 0)
			{
				// Any other deletion puts the caret at the edit start.
				activity.cursorPosition = start;
			}
			else if (start == 0 && before == 0 && count > 0 && activity.previousText.toString().contains(s.toString()))
			{
				// A pure insertion at index 0 whose result is contained in the old text puts the
				// caret after the inserted characters.
				activity.cursorPosition = count;
			}
			else
			{
				// Fallback: caret at the end of the collapsed text.
				activity.cursorPosition = s.toString().replaceAll("\\s{2,}", " ").length();
			}
			activity.searchInput.setText(s.toString().replaceAll("\\s{2,}", " "));
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
