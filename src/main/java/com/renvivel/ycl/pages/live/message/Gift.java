package com.renvivel.ycl.pages.live.message;

import com.renvivel.ycl.pages.live.LivePaidTextViewHolder.GiftType;

public class Gift extends BaseItem {

    /**
     * Sentinel for "no gift": id -1, empty sender name and image, NULL type.
     */
    public static final Gift EMPTY = new GiftBuilder(-1, "", "")
            .setType(GiftType.NULL.getIndex())
            .build();

    private final GiftType type;
    private final int typeId;
    private final String imageUrl;
    private final String name;
    private final int count;

    Gift(GiftBuilder builder) {
        super(builder.id, builder.userName, builder.imageUrl);
        this.typeId = builder.typeId;
        this.imageUrl = builder.imageUrl2;
        this.name = builder.name2;
        this.count = builder.count;
        this.type = builder.type;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getImageUrl2() {
        return imageUrl;
    }

    public String getName2() {
        return name;
    }

    /**
     * Only LARGE_ANIMATED is reported as itself. Every other type, NORMAL included, reads as NULL.
     */
    public GiftType getType() {
        return type == GiftType.LARGE_ANIMATED ? type : GiftType.NULL;
    }

    /**
     * Counts below 1, including the unset default of 0, read as 1.
     */
    public int getCount() {
        return count >= 1 ? count : 1;
    }
}
