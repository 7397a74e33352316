/*
 * Immutable description of one SimpleMessageDialog button: its label, click listener, whether it
 * is clickable, and its label color.
 */
package widgets.dialogs;

import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

public class MessageButton {
    public final String text;
    public final View.OnClickListener listener;
    public final boolean enabled;
    public final int textColor;
    /**
     * Both colors are resolved when the class is first initialized, so Globals must already supply
     * resources by then.
     */
    public static final int defaultTextColor = Globals.getInstance().getResources().getColor(R.color.ycl_text_style_a);
    public static final int highlightTextColor = Globals.getInstance().getResources().getColor(R.color.ycl_text_style_b);

    public MessageButton(String text, View.OnClickListener listener, boolean enabled, int textColor) {
        this.text = text;
        this.listener = listener;
        this.enabled = enabled;
        this.textColor = textColor;
    }


}
