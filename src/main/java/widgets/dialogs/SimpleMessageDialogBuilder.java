/*
 * Mutable holder of SimpleMessageDialog settings, filled through chained setters and handed whole
 * to the dialog constructor by build. The positive and negative buttons go to slots 0 and 1 of a
 * three-slot array, which the dialog maps to its first and second button views. Slot 2 has no
 * setter here.
 */
package widgets.dialogs;

import android.content.Context;

public class SimpleMessageDialogBuilder {
    final Context context;
    boolean fullScreen;
    SimpleMessageDialog.LayoutType layoutType;
    MessageButton[] buttons = new MessageButton[3];
    int textColor;
    String title;
    int titleColor;
    String message;
    int messageColor;
    boolean showEditText;

    public SimpleMessageDialogBuilder(Context context, boolean fullscreen) {
        this.context = context;
        this.fullScreen = fullscreen;
    }

    public SimpleMessageDialogBuilder setLayoutType(final SimpleMessageDialog.LayoutType layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public SimpleMessageDialogBuilder setPositiveButton(final MessageButton b) {
        buttons[0] = b;
        return this;
    }

    public SimpleMessageDialogBuilder setNegativeButton(final MessageButton b) {
        buttons[1] = b;
        return this;
    }

    /**
     * The color is stored together with the title and is used only when the title is non-null.
     */
    public SimpleMessageDialogBuilder setTitle(final String title, final int color) {
        this.title = title;
        this.titleColor = color;
        return this;
    }

    public SimpleMessageDialogBuilder setMessage(final String message, final int color) {
        this.message = message;
        this.messageColor = color;
        return  this;
    }

    public SimpleMessageDialog build() {
        return new SimpleMessageDialog(this);
    }

}
