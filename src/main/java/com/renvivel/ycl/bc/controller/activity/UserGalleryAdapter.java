/*
 * Base array adapter for gallery pages. It keeps the page, whose layout and view ids subclasses
 * read, and one shared inflater. Each subclass loads its items from the homepage content through
 * fillFrom.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.Social;

abstract class UserGalleryAdapter<T extends Model> extends ArrayAdapter<T> {
    LayoutInflater inflater;
    UserGalleryActivity.Page page;

    public UserGalleryAdapter(Context context, UserGalleryActivity.Page page) {
        super(context, 0);
        this.page = page;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    abstract void fillFrom(Social.userHomepage content);
}
