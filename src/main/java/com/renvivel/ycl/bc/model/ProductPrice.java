/*
 * A price range used as a product filter value, where -1 marks an unset or open bound. toString
 * prints the range name when one is set, otherwise the integer bounds.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

import java.util.List;

public class ProductPrice extends Model {

    public long id;
    public double priceMin;
    public double priceMax;
    public String priceRangeName;

    public ProductPrice() {
    }

    public ProductPrice(double min, double max) {
        priceMin = min;
        priceMax = max;
    }

    /**
     * A placeholder range with id 0, both bounds -1 and a localized label, which toString shows in
     * place of the numbers.
     */
    public static ProductPrice getDefaultItem() {
        ProductPrice price = new ProductPrice();
        price.id = 0;
        price.priceMin = -1;
        price.priceMax = -1;
        price.priceRangeName = Globals.getAppContext().getString(R.string.bc_products_price);
        return price;
    }

    /**
     * Adds an open range that starts at the last entry's priceMax: a final range of 50-100 gives
     * min 100, max -1, printed as 100+. A null or empty list returns false and is left unchanged.
     */
    public static boolean appendLastItem(List<ProductPrice> priceList) {
        if (priceList == null || priceList.isEmpty()) {
            return false;
        }
        ProductPrice lastItem = new ProductPrice();
        lastItem.priceMin = priceList.get(priceList.size() - 1).priceMax;
        lastItem.priceMax = -1;
        priceList.add(lastItem);
        return true;
    }

    @Override
    public String toString() {
        if (priceRangeName != null) {
            return priceRangeName;
        } else {
            // Bounds are cut to int, so 9.99-19.99 prints as 9-19. Any max not above min,
            // including -1, takes the plus form.
            if (priceMax > priceMin) {
                return (int) priceMin + "-" + (int) priceMax;
            } else {
                return (int) priceMin + "+";
            }
        }
    }
}
