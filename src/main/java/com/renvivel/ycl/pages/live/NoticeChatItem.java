package com.renvivel.ycl.pages.live;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * A notice of the room (system text, local notices), shown in the notice colour.
 */
class NoticeChatItem implements ChatMessageItem {
    final String text;

    NoticeChatItem(String text) {
        this.text = text;
    }

    @Override
    public View createView(ChatViewContext viewContext) {
        TextView view = new TextView(viewContext.context);
        view.setTextColor(Color.rgb(255, 214, 0));
        view.setText(text);
        return view;
    }
}
