/*
 * Base adapter for look galleries. getView binds each look's name and cover into the page's
 * layout, and addPosts turns post results into looks before adding them. Subclasses choose where
 * the looks come from through fillFrom.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.Look;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.ArrayList;
import java.util.List;

abstract class GalleryLookAdapter extends UserGalleryAdapter<Look> {
    public GalleryLookAdapter(Context context, UserGalleryActivity.Page page) {
        super(context, page);
    }

    @Override
    public View getView(int pos, View item, ViewGroup parent) {
        Look look = getItem(pos);
        View result;
        // A recycled row is kept only if it has the page's text view; otherwise a fresh row is
        // inflated below.
        if (item == null) {
            result = inflater.inflate(page.layoutRes, parent, false);
        } else {
            result = item;
        }
        TextView nameView = (TextView) result.findViewById(page.textRes);
        if (nameView != null) {
            nameView.setText(look.name);
        } else {
            // The recycled view has no name view, so a new row is inflated and its name view is
            // expected to exist.
            result = inflater.inflate(page.layoutRes, parent, false);
            nameView = (TextView) result.findViewById(page.textRes);
            nameView.setText(look.name);
        }

        UICImageView preview = (UICImageView) result.findViewById(page.imageRes);
        // The cover is optional, so layouts without the image id just show the name.
        if (preview != null) {
            preview.setImageURI(look.cover);
        }
        return result;
    }

    public void addPosts(NetworkCommon.ListResult<Post> listResult) {
        List<Look> res = new ArrayList<>();
        // Each post becomes a look with its id, title and original cover URI, and addAll appends
        // the whole batch in one call.
        for (Post post : listResult.results) {
            Look look = new Look();
            look.id = post.postId;
            look.name = post.title;
            look.cover = post.getCoverOriUri();
            res.add(look);
        }
        this.addAll(res);
    }
}
