/*
 * A product brand entry whose toString returns brandName, so printing a brand shows only its name.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

public class ProductBrand extends Model {

    public long id;
    public String brandName;

    @Override
    public String toString() {
        return brandName;
    }

    /**
     * Builds a placeholder brand with id -1 and the localized brand label read through the app
     * context.
     */
    public static ProductBrand getDefaultItem() {
        ProductBrand brand = new ProductBrand();
        brand.id = -1;
        brand.brandName = Globals.getAppContext().getString(R.string.bc_products_brand);
        return brand;
    }
}
