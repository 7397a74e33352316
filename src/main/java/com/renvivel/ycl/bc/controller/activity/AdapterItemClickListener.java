/*
 * Base for item click listeners on gallery grids; it holds the adapter so each subclass can look
 * up the clicked item by position.
 */
package com.renvivel.ycl.bc.controller.activity;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.widgetpool.common.ColumnItemClickListener;

abstract class AdapterItemClickListener<T extends Model> implements
        ColumnItemClickListener {
    UserGalleryAdapter<T> adapter;

    AdapterItemClickListener(UserGalleryAdapter<T> adapter) {
        this.adapter = adapter;
    }


}
