/*
 * A featured product record that can be stored as a Cache entry. Its id is the key, and toCache
 * copies a derived cache id, the class name, lastModified and the toString text into a new Cache
 * object.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;

import java.util.Date;

public class ProductFeature extends Model implements Cache.Cacheable {

    public Long id;
    public String productType;
    public String productTitle;

    public String productDescription;
    public String imgUrl;
    public String imgOriginal;
    public String locale;
    public Date lastModified;
    public Metadata metadata;

    @Override
    public Long getKey() {
        return id;
    }

    @Override
    public String getCacheId() {
        // Joins the simple class name and id, so id 42 gives ProductFeature_42 and a null id gives
        // ProductFeature_null.
        return getClass().getSimpleName() + "_" + id;
    }

    @Override
    public Cache toCache() {
        Cache c = new Cache();
        c.id = getCacheId();
        // The type keeps the fully qualified class name, while the cache id uses only the simple
        // name.
        c.type = getClass().getName();
        c.lastModified = lastModified;
        c.data = toString();
        return c;
    }

    /**
     * Links attached through the metadata field, with an optional promotion.
     */
    public static class Metadata extends Model {

        public String infoLink;
        public String tryLink;
        public String buyLink;
        public Promotion promotion;

    }

    public static class Promotion extends Model {

        public String promotionBanner;
        public String promotionPage;

    }
}
