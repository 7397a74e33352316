/*
 * The item acts as its own click listener, so each view it creates passes the item's userId to
 * LiveFreeTextViewHolder.loadUserMessage when tapped.
 */
package com.renvivel.ycl.pages.live;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A user's chat line, "name: text" with the name highlighted. Tapping it opens the sender's user
 * card.
 */
class UserChatItem implements ChatMessageItem, View.OnClickListener {
    final String name;
    final String text;
    final String userId;

    UserChatItem(String name, String text, String userId) {
        this.name = name;
        this.text = text;
        this.userId = userId;
    }

    @Override
    public View createView(ChatViewContext viewContext) {
        SpannableStringBuilder line = new SpannableStringBuilder(name + ": ");
        // The span covers only "name: " because it is set before the text is appended; the name
        // "Ann" colours the first five characters.
        line.setSpan(new ForegroundColorSpan(Color.rgb(129, 212, 250)), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.append(text);
        TextView view = new TextView(viewContext.context);
        view.setTextColor(Color.WHITE);
        view.setText(line);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Long.parseLong throws NumberFormatException when userId is null or not a whole number.
        LiveFreeTextViewHolder.loadUserMessage(Long.parseLong(userId), view);
    }
}
