/*
 * A dialog built from an AlertDialogBuilder. The constructor copies the title, the message, up to
 * three buttons and an optional custom view or layout, and onCreate binds them into the layout
 * chosen by layoutId. A text view keeps its layout state unless its text is non-empty; then it is
 * shown, filled and coloured. The buttons container is shown only when at least one button view
 * was found, and a custom view goes into the android.R.id.custom frame when that frame exists.
 */
package widgets.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.pf.common.utility.ViewFinder;

public class AlertDialog extends BaseDialog {

    /**
     * Both colours are read from resources once, when the class loads, so Globals' instance must
     * exist before AlertDialog is first used.
     */
    public static final int defaultTextColor = Globals.getInstance().getResources().getColor(R.color.ycl_text_style_a);
    public static final int highlightTextColor = Globals.getInstance().getResources().getColor(R.color.ycl_text_highlight);
    // Indexed like the builder's buttons: DialogInterface's button constant + 3
    private static final int[] buttonIds = new int[]{
            R.id.alertDialog_buttonNeutral, R.id.alertDialog_buttonNegative, R.id.alertDialog_buttonPositive
    };

    private final TextInfo title;
    private final TextInfo message;
    /**
     * Slot i pairs with buttonIds[i]; a null slot means no button in that position.
     */
    private final ButtonInfo[] buttons = new ButtonInfo[3];
    private final View customView;
    private final int customLayoutId;
    /**
     * The constructor always overwrites this initial value with builder.layoutId.
     */
    private int layoutId = R.layout.pf_alert_dialog_horizontal_buttons;

    AlertDialog(AlertDialogBuilder builder) {
        // The dialog matches the activity's fullscreen state, read from the activity's window
        // flags at construction time.
        super(builder.activity, hasFullscreenFlag(builder.activity.getWindow()));
        title = new TextInfo(builder.title);
        message = new TextInfo(builder.message);
        customView = builder.customView;
        customLayoutId = builder.customLayoutId;
        layoutId = builder.layoutId;

        // builder.buttons must have at most three entries, because this array has three slots.
        for (int i = 0; i < builder.buttons.length; i++) {
            buttons[i] = builder.buttons[i] != null ? new ButtonInfo(builder.buttons[i]) : null;
        }
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindText(R.id.alertDialog_title, title);
        bindText(R.id.alertDialog_text, message);
        boolean hasButtons = false;
        // Null slots are skipped. hasButtons turns true whenever the button's view exists, even if
        // its text is empty and the view stays as the layout set it.
        for (int i = 0; i < buttons.length; ++i) {
            final ButtonInfo b = buttons[i];
            if (b == null)
                continue;
            TextView tv = bindText(buttonIds[i], b);
            if (tv != null) {
                hasButtons = true;
                tv.setOnClickListener(new AlertButtonClickListener(this, b));
            }
        }

        if (hasButtons) {
            ViewFinder.find(this, R.id.alertDialog_buttonsContainer).setVisibility(View.VISIBLE);
        }

        View customView = this.customView;
        // A customLayoutId of -1 means none. Any other value inflates a fresh view that replaces
        // the builder's customView; the content view supplies only layout params, since
        // attachToRoot is false.
        if (customLayoutId != -1) {
            customView = LayoutInflater.from(getContext()).inflate(customLayoutId, (ViewGroup) getContentView(), false);
        }

        if (customView != null) {
            // If the layout has no android.R.id.custom frame, the custom view is not added
            // anywhere.
            FrameLayout customContainer = (FrameLayout) findViewById(android.R.id.custom);
            if (customContainer != null) {
                customContainer.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Returns the view whenever it exists, so callers can attach listeners even when the text was
     * empty and nothing was changed.
     */
    private TextView bindText(int id, TextInfo info) {
        TextView v = (TextView) findViewById(id);
        if (v != null && !TextUtils.isEmpty(info.text)) {
            v.setVisibility(View.VISIBLE);
            v.setText(info.text);
            v.setTextColor(info.color);
        }
        return v;
    }

    private static boolean hasFullscreenFlag(Window w) {
        // A bitwise test: flags that include FLAG_FULLSCREEN (0x400) give 0x400, which is greater
        // than zero, so the result is true.
        return (w.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0;
    }
}
