/*
 * Button description made of TextInfo's text and color plus a click listener, with a copy
 * constructor.
 */
package widgets.dialogs;

import android.view.View;

class ButtonInfo extends TextInfo {

    View.OnClickListener listener;

    ButtonInfo() {
    }

    ButtonInfo(ButtonInfo b) {
        super(b);
        listener = b.listener;
    }
}
