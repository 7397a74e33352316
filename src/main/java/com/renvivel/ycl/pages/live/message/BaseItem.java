/*
 * Immutable base for live items, carrying an id, a display name and an image URL. LiveViewHolder
 * binds the name and URL to its name and avatar views and reports the id on taps.
 */
package com.renvivel.ycl.pages.live.message;

class BaseItem {
    private final long id;
    private final String name;
    private final String imageUrl;

    BaseItem(long id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getImageUrl() {
        return imageUrl;
    }
}
