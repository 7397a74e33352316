/*
 * Wires the live chat input bar: a type toggle, a send button, a warning label and an
 * emoji-capable edit field. Listeners made in the constructor call back into the bar, and
 * subclasses override its empty hooks to act on type, edit, send and keyboard events.
 * updateSendState checks text against a byte limit in GBK encoding, 96 bytes normally and 30 when
 * the type button is selected, and enables send only for non-blank text within that limit.
 */
package com.renvivel.ycl.pages.live;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.pf.common.utility.ResourceUtils;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.io.UnsupportedEncodingException;

public class MessageBar
{

    /**
     * Root of the bar; the keyboard layout listener measures the visible window through it.
     */
    final View root;

    /**
     * Not assigned in this class; isKeyboardShown returns whatever a subclass stores here.
     */
    protected boolean keyboardShown;

    public final TextView typeButton;

    /**
     * EditorActionListener reaches the send button through its bar.
     */
    public final TextView sendButton;

    private final TextView warningText;

    public final EmojiconEditText messageEditText;

    /**
     * Limits count encoded bytes, not characters; in GBK a Chinese character takes two bytes, so
     * 96 bytes fits 48 of them.
     */
    private final int maxLengthText = 96;

    private final int maxLengthBullet = 30;

    /**
     * If this charset is not supported, updateSendState prints the error and leaves the send state
     * as it was.
     */
    private String charset = "GBK";

    /**
     * Current limit, swapped by updateMaxLength; it starts at the text limit, matching an
     * unselected type button.
     */
    private int maxBytes = maxLengthText;

    /**
     * The root must contain all five looked-up ids; the global layout listener is added to the
     * root's tree observer and is not removed in this class.
     */
    protected MessageBar(final View root)
    {
        this.root = root;

        typeButton = (TextView) this.root.findViewById(R.id.message_type_btn);
        typeButton.setOnClickListener(new TypeButtonClickListener(this));

        sendButton = (TextView) this.root.findViewById(R.id.send_message_btn);
        sendButton.setOnClickListener(new SendClickListener(this));

        warningText = (TextView) this.root.findViewById(R.id.message_bar_warning);
        messageEditText = (EmojiconEditText) this.root.findViewById(R.id.message_edit_text);
        messageEditText.setOnEditorActionListener(new EditorActionListener(this));
        messageEditText.setOnClickListener(new MessageBarEditClickListener(this));
        messageEditText.addTextChangedListener(new MessageTextWatcher(this));

        this.root.getViewTreeObserver()
                .addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * Empty hooks for subclasses; the type hook runs only after the bar has already updated its
     * alignment, hint and limit.
     */
    protected void onTypeButtonClick(final View view)
    {

    }

    protected void onEditClick()
    {

    }

    protected void onSendClick()
    {

    }

    protected void onKeyboardShown()
    {

    }

    protected void onKeyboardHidden()
    {

    }

    /**
     * Selected mode right-aligns the label with 9dp right padding; otherwise it is left-aligned
     * with 9dp left padding.
     */
    void setTypeButtonAlignment(boolean isSelected)
    {
        if (isSelected)
        {
            typeButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            typeButton.setPadding(0, 0, (int) ResourceUtils.getDimension(R.dimen.t9dp), 0);
        }
        else
        {
            typeButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            typeButton.setPadding((int) ResourceUtils.getDimension(R.dimen.t9dp), 0, 0, 0);
        }
    }

    void setEditHint(boolean isSelected)
    {
        messageEditText.setHint(isSelected ? R.string.ycl_edit_message_bullet_hint : R.string.ycl_edit_message_text_hint);
    }

    /**
     * Rechecks the current text at once, so moving to the 30-byte limit can disable send for text
     * already typed.
     */
    void updateMaxLength(boolean isSelected)
    {
        maxBytes = isSelected ? maxLengthBullet : maxLengthText;
        updateSendState(messageEditText.getText().toString());
    }

    void updateSendState(final String text)
    {
        // Blank or whitespace-only text disables send and hides the warning.
        if (text.trim()
                .isEmpty())
        {
            warningText.setVisibility(View.INVISIBLE);
            sendButton.setEnabled(false);
            return;
        }

        try
        {
            // For example, when the type button is selected, 16 Chinese characters are 32 GBK
            // bytes, over 30, so the warning shows and send is disabled.
            boolean isOutOfLimit = text.toString()
                    .getBytes(charset).length > maxBytes;
            warningText.setVisibility(isOutOfLimit ? View.VISIBLE : View.INVISIBLE);
            sendButton.setEnabled(!isOutOfLimit);
        }
        catch (UnsupportedEncodingException e)
        {
            // On this failure the warning and button keep whatever state they had before.
            e.printStackTrace();
        }
    }

    /**
     * A selected type button means the bar uses its 30-byte limit.
     */
    public boolean isTypeSelected()
    {
        return typeButton.isSelected();
    }

    public String getText()
    {
        return messageEditText.getText()
                .toString();
    }

    public void clearText()
    {
        messageEditText.setText("");
    }

    public void focusInput()
    {
        messageEditText.requestFocus();
    }

    public View getEditView()
    {
        return messageEditText;
    }

    public final void setVisibility(int visibility)
    {
        this.root.setVisibility(visibility);
    }

    public final boolean isVisible()
    {
        return this.root.getVisibility() == View.VISIBLE;
    }

    public final boolean isKeyboardShown()
    {
        return keyboardShown;
    }

}
