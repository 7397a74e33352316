/*
 * Text and color pair for dialog labels; the color defaults to AlertDialog.defaultTextColor.
 */
package widgets.dialogs;

class TextInfo {
    CharSequence text;
    int color = AlertDialog.defaultTextColor;

    TextInfo() {
    }

    /**
     * A non-String CharSequence is copied as its toString result, so styling spans are dropped.
     */
    TextInfo(TextInfo t) {
        if (t.text instanceof String || t.text == null)
            text = t.text;
        else
            text = t.text.toString();
        color = t.color;
    }

    TextInfo setColor(int color) {
        this.color = color;
        return this;
    }

}
