/*
 * Builds a Gift: the constructor fixes the sender id, name and avatar URL, chained setters fill in
 * the gift fields, and build copies everything into a new Gift.
 */
package com.renvivel.ycl.pages.live.message;

import com.renvivel.ycl.pages.live.LivePaidTextViewHolder.GiftType;

public class GiftBuilder extends BaseBuilder<Gift> {
    int typeId;
    String giftImageUrl;
    String giftName;
    /**
     * Gift takes the sender name from this field rather than from the base name, so setUserName
     * changes the built name.
     */
    String userName;
    int count;
    /**
     * Stays NORMAL unless setType is called.
     */
    GiftType type = GiftType.NORMAL;

    public GiftBuilder(long id, String userName, String imageUrl) {
        super(id, userName, imageUrl);
        this.userName = userName;
    }

    /**
     * Sets the gift's picture URL, not the sender avatar URL given to the constructor.
     */
    public GiftBuilder setImageUrl(String imageUrl) {
        this.giftImageUrl = imageUrl;
        return this;
    }

    public GiftBuilder setName(String name) {
        this.giftName = name;
        return this;
    }

    public GiftBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public GiftBuilder setType(int type) {
        // The integer is mapped through GiftType.fromIndex.
        this.type = GiftType.fromIndex(type);
        return this;
    }

    public GiftBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public Gift build() {
        return new Gift(this);
    }
}
