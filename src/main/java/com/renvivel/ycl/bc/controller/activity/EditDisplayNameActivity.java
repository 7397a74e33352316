/*
 * Lets the user edit their display name in an emoji-capable text field and submit it. onCreate
 * configures the top bar, attaches DisplayNameTextWatcher and an editor action listener, and
 * starts DisplayNameLoadTask on a background executor. A right-button tap validates the text
 * against sanitizeName, then saveDisplayName trims the name, rejects an empty result with a
 * dialog, and sends it through NetworkUser.updateUser, handing the reply to DisplayNameUpdateTask.
 * The watcher, listener and tasks all receive this activity instance.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.TopBarFragment;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.utility.BackgroundTask;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.util.regex.Pattern;

public class EditDisplayNameActivity extends BaseYclActivity {
    EmojiconEditText nameEditText;
    CharSequence nameText;
    private final int maxLength = 8;
    String originalName;
    TextView countView;
    protected TextWatcher textWatcher = new DisplayNameTextWatcher(this);

    int previousLength = 0;
    int currentLength = 0;

    /**
     * Deletes every / \ : * ? < > | " newline and tab, then collapses each whitespace run to one
     * space; e.g. "a:b  c" becomes "ab c". Because tabs and newlines are deleted before
     * collapsing, "a\tb" becomes "ab", not "a b".
     */
    private static String sanitizeName(final String name) {
        final Pattern illegalChars = Pattern.compile("[/\\\\:*?<>|\"\n\t]");
        final String s = illegalChars.matcher(name).replaceAll("");
        return s.replaceAll("\\s+", " ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ycl_activity_edit_displayname);
        TopBarFragment topBarFragment = getTopBarFragment();
        // When no top-bar fragment is attached, its setup is skipped, but the name field and count
        // view are still bound.
        if (topBarFragment != null) {
            topBarFragment.addDeepLinkProvider(this);
            topBarFragment.applyFlagsWithText(-1040187392, 0, 0, R.string.ycl_dialog_cancel, R.string.ycl_dialog_confirm);
            topBarFragment.setTitle(getResources().getString(R.string.ycl_user_profile_display_name));
        }
        nameEditText = ((EmojiconEditText) findViewById(R.id.edit_display_name_text));
        if (nameEditText != null) {
            nameEditText.addTextChangedListener(textWatcher);
            nameEditText.requestFocus();
            nameEditText.setOnEditorActionListener(new DisplayNameEditorActionListener(this));
        }

        countView = (TextView) findViewById(R.id.edit_display_name_count);
        // The true argument marks this as the check made at creation.
        checkNameAvailable(true);
    }

    @Override
    protected void initTopBar() {
        this.getTopBarFragment().applyFlags(-1006632958, R.drawable.ycl_topbar_back_n, R.drawable.ycl_userlist_following, 0);
    }

    @Override
    public void onRightBtnClick(View onClickEventTarget) {
        String badWord = nameEditText.getText().toString();
        // Rejects any text that sanitizeName would change, e.g. "a  b" (it becomes "a b") or "a/b"
        // (the slash is removed), as well as an empty field. Single leading or trailing spaces
        // pass here and are trimmed later in saveDisplayName.
        if ((badWord.length() == 0) || (badWord.isEmpty()) || (!badWord.equals(sanitizeName(badWord)))) {
            Globals.showToast((CharSequence) "请正确输入用户名");
            return;
        }
        saveDisplayName();
    }

    final void saveDisplayName() {
        String name = nameEditText.getText().toString();
        // An empty field falls back to originalName, which is sent untrimmed; any other text is
        // trimmed, so " ab " is sent as "ab".
        if (name.length() == 0 && originalName != null) {
            name = originalName;
        } else {
            name = name.trim();
        }

        // Catches whitespace-only input, which is empty after trimming, and an empty field when
        // originalName is null; only the dialog with its OK button is shown, and nothing is sent.
        if (name.length() == 0 || name.isEmpty()) {
            DialogUtils.showDialog(this, null, getResources().getString(R.string.bc_user_profile_display_name_warning_message), null, null, getResources().getString(R.string.bc_dialog_button_ok), null);
            return;
        }
        updateUserName(name);
    }

    /**
     * Only the name argument is filled; every other profile field goes as null. The reply goes to
     * DisplayNameUpdateTask, which also receives the name.
     */
    private void updateUserName(final String name) {
        NetworkUser.updateUser(
                AccountManager.getAccountToken(),
                name,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        ).done(new DisplayNameUpdateTask(this, name));
    }

    /**
     * The flag tells DisplayNameLoadTask whether this is the check run from onCreate.
     */
    private void checkNameAvailable(final boolean isOnCreate) {
        new DisplayNameLoadTask(this, isOnCreate).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

}
