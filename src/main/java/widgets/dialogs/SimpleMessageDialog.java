/*
 * Dialog that shows up to three buttons, each with its own text view and separator line, plus an
 * optional title, message and edit text. The constructor only copies the builder's fields. The
 * layout named by layoutType is inflated later by BaseDialog. onViewInflated first hides all three
 * buttons and separators, then reveals and fills the slot for each non-null MessageButton by
 * index. A disabled button is shown but left unclickable with no listener, while an enabled one
 * dismisses the dialog through MessageButtonClickListener.
 */
package widgets.dialogs;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;

public class SimpleMessageDialog extends BaseDialog {

    public enum LayoutType {
        LAYOUT_TYPE_VERTICAL_BUTTON(R.layout.simple_message_dialog);

        public final int id;

        LayoutType(int layoutId) {
            this.id = layoutId;
        }
    }

    private final MessageButton[] buttons;
    private final LayoutType layoutType;
    private final int textColor;
    private final String title;
    private final int titleColor;
    private final String message;
    private final int messageColor;
    private final boolean showEditText;

    /**
     * The three id arrays run in parallel: index i names the text view, button and separator for
     * buttons[i].
     */
    private static int[] messageTextIds = new int[]{
            R.id.MessageDialogText1, R.id.MessageDialogText2, R.id.MessageDialogText3
    };

    private static int[] buttonIds = new int[]{
            R.id.MessageDialogButton1, R.id.MessageDialogButton2, R.id.MessageDialogButton3
    };

    private static int[] separatorIds = new int[]{
            R.id.separater_line1, R.id.separater_line2, R.id.separater_line3
    };

    SimpleMessageDialog(final SimpleMessageDialogBuilder builder) {
        super(builder.context, builder.fullScreen);
        buttons = builder.buttons;
        layoutType = builder.layoutType;
        textColor = builder.textColor;
        title = builder.title;
        titleColor = builder.titleColor;
        message = builder.message;
        messageColor = builder.messageColor;
        showEditText = builder.showEditText;
    }

    @Override
    protected void onViewInflated(final View content) {
        super.onViewInflated(content);
        // The edit text is made visible only on request and only when the inflated layout contains
        // one.
        if (showEditText && findViewById(R.id.MessageDialogEditText) != null) {
            findViewById(R.id.MessageDialogEditText).setVisibility(View.VISIBLE);
        }
        // Buttons and separators are looked up once and cached by id, so the button loop can reach
        // each slot's pair without searching again.
        SparseArray<View> viewIds = new SparseArray<View>();
        for (final int buttonId : buttonIds) {
            final View v = findViewById(buttonId);
            v.setVisibility(View.GONE);
            viewIds.put(buttonId, v);
        }

        for (final int id : separatorIds) {
            final View v = findViewById(id);
            v.setVisibility(View.GONE);
            viewIds.put(id, v);
        }

        // Indexes 0 to 2 fit the id arrays; a buttons array longer than three throws
        // IllegalArgumentException on reaching its fourth entry.
        for (int i = 0; i < buttons.length; ++i) {
            if (i >= messageTextIds.length || i >= buttonIds.length) {
                throw new IllegalArgumentException("Too many buttons !");
            }
            final MessageButton b = buttons[i];
            // A null slot keeps its button and separator hidden, so setting only the negative
            // button leaves slot 0 empty and shows slot 1.
            if (b == null)
                continue;

            View buttonView = viewIds.get(buttonIds[i]);
            View separatorView = viewIds.get(separatorIds[i]);
            final boolean clickable = b.enabled;
            buttonView.setClickable(clickable);
            buttonView.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
            if (clickable) {
                buttonView.setOnClickListener(new MessageButtonClickListener(this, b));
            }

            final TextView textView = (TextView) findViewById(messageTextIds[i]);
            textView.setText(b.text);
            textView.setTextColor(b.textColor);
            // Title and message are applied inside the loop, once per non-null button with the
            // same result each time; a null title hides the title view.
            TextView titleTextView = (TextView) findViewById(R.id.MessageDialogTitleText);
            if (titleTextView != null && title != null) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
                titleTextView.setTextColor(titleColor);
            }
            else {
                titleTextView.setVisibility(View.GONE);
            }
            TextView msgTextView = (TextView) findViewById(R.id.MessageDialogMessageText);
            if (msgTextView != null) {
                // TextUtils.isEmpty is true for null or zero-length text, and either case hides
                // the message view.
                if(!TextUtils.isEmpty(message)) {
                    msgTextView.setVisibility(View.VISIBLE);
                    msgTextView.setText(message);
                    msgTextView.setTextColor(messageColor);
                }
                else {
                    msgTextView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The builder gives layoutType no default, so it must be set before build for this lookup to
     * work.
     */
    @Override
    protected int getLayoutId() {
        return layoutType.id;
    }
}
