/*
 * Gift message model: the sender's id, name and avatar URL plus the gift's type id, image, name
 * and count. It is built only through GiftBuilder, and its getters normalize the type and count
 * for display.
 */
package com.renvivel.ycl.pages.live.message;

import com.renvivel.ycl.pages.live.LivePaidTextViewHolder.GiftType;

public class Gift extends BaseItem {

    /**
     * Sentinel held before any gift is bound and after resetGift. Its id of -1 keeps holder
     * matching from pairing with it unless an incoming gift also has id -1.
     */
    public static final Gift EMPTY = new GiftBuilder(-1, "", "")
            .setType(GiftType.NULL.getIndex())
            .build();

    private final GiftType type;
    private final int typeId;
    private final String giftImageUrl;
    private final String giftName;
    private final int count;

    Gift(GiftBuilder builder) {
        super(builder.id, builder.userName, builder.imageUrl);
        this.typeId = builder.typeId;
        this.giftImageUrl = builder.giftImageUrl;
        this.giftName = builder.giftName;
        this.count = builder.count;
        this.type = builder.type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public GiftType getType() {
        // Any type other than LARGE_ANIMATED reads as NULL, so the builder's default NORMAL comes
        // back as NULL here.
        return type == GiftType.LARGE_ANIMATED ? type : GiftType.NULL;
    }

    public int getCount() {
        // A count of zero or below reads as 1; for example, a count never set on the builder is 0
        // and reads as 1.
        return count >= 1 ? count : 1;
    }
}
