/*
 * A chat line: the shared item fields plus the message text, all copied from a ChatMessageBuilder.
 */
package com.renvivel.ycl.pages.live.message;

public class ChatMessage extends BaseItem {

    final String text;

    ChatMessage(ChatMessageBuilder builder) {
        super(builder.id, builder.name, builder.imageUrl);
        this.text = builder.text;
    }

    public String getText() {
        return text;
    }
}
