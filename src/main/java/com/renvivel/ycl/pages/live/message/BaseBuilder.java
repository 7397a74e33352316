/*
 * Holds the id, name and image URL shared by the item builders, which pass these values on to the
 * BaseItem constructor.
 */
package com.renvivel.ycl.pages.live.message;

abstract class BaseBuilder<T extends BaseItem> {
    protected final long id;
    protected final String name;
    protected final String imageUrl;

    protected BaseBuilder(long id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }
}
