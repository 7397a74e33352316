/*
 * A product type entry whose toString returns typeName, with a factory for a placeholder entry.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

public class ProductType extends Model {

    public long typeId;
    public String typeName;

    /**
     * The placeholder has typeId -1 and the localized type label read from app resources.
     */
    public static ProductType getDefaultItem() {
        ProductType type = new ProductType();
        type.typeId = -1;
        type.typeName = Globals.getAppContext().getString(R.string.bc_products_type);
        return type;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
