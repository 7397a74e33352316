/*
 * Collects a chat message's sender fields and text; setText returns the builder for chaining, and
 * build copies the current values into a new ChatMessage. Text stays null unless setText is
 * called.
 */
package com.renvivel.ycl.pages.live.message;

public class ChatMessageBuilder extends BaseBuilder {

    String text;

    public ChatMessageBuilder(long id, String name, String imageUrl) {
        super(id, name, imageUrl);
    }

    public ChatMessageBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ChatMessage build() {
        return new ChatMessage(this);
    }
}
