/*
 * Builds the user's chat line and, when the gift with this type id is cached with an icon, puts
 * that icon to the right of the text in a horizontal row.
 */
package com.renvivel.ycl.pages.live;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.network.SimpleDbCache;

/**
 * A user's line about a gift; the type is the gift id, whose icon follows the text when the gift
 * is cached.
 */
class TypedChatItem extends UserChatItem {
    final int type;

    TypedChatItem(String name, String text, String userId, int type) {
        super(name, text, userId);
        this.type = type;
    }

    @Override
    public View createView(ChatViewContext viewContext) {
        // The parent's view is reused, so the name colouring and the tap that opens the user card
        // carry over.
        TextView textView = (TextView) super.createView(viewContext);
        Live.Gift gift = SimpleDbCache.getInstance().getGift(type);
        if (gift == null || gift.icon == null) {
            return textView;
        }
        LinearLayout line = new LinearLayout(viewContext.context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.addView(textView);
        UICImageView icon = new UICImageView(viewContext.context);
        // The icon is a square two text lines high: a line height of 40 px gives an 80 by 80 icon.
        int size = textView.getLineHeight() * 2;
        line.addView(icon, new LinearLayout.LayoutParams(size, size));
        icon.setImageURI(Uri.parse(gift.icon));
        return line;
    }
}
