package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.FileMetadata;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class PhotoPagerAdapter extends PagerAdapter {

    final PhotoViewerActivity activity;

    PhotoPagerAdapter(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * instantiateItem returns the page view itself, so a page matches its key by equality.
     */
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout rtn = null;
        // Out-of-range positions and null items return null and add nothing to the container.
        if (position < activity.items.size()) {
            PostBase p = activity.items.get(position);
            if (p != null) {
                rtn = (RelativeLayout) ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.bc_view_item_photo_viewer_photo, container, false);
                rtn.setOnTouchListener(activity.touchListener);
                final UICImageView iv = (UICImageView) rtn.findViewById(R.id.photo_view_photo);
                if (p.attachments != null) {
                    FileMetadata metadata;
                    // The first photo file is preferred. Without one the post cover is used, and
                    // it must not be null.
                    if (p.attachments.getFirstPhotoFile() != null) {
                        metadata = p.attachments.getFirstPhotoFile().getMetadata();
                    } else {
                        metadata = p.attachments.getFirstPostCover().getMetadata();
                    }
                    if (metadata != null && metadata.originalUrl != null) {
                        iv.setImageURI(metadata.originalUrl);
                        // The image stays invisible until PhotoBitmapListener has sized the view
                        // to the bitmap, so it never appears at the wrong size.
                        iv.setVisibility(View.INVISIBLE);
                        // PhotoPageChangeListener uses this position tag to find the neighbouring
                        // pages.
                        iv.setTag(position);
                        iv.setOnBitmapSetListener(new PhotoBitmapListener(this, iv, rtn, position));
                    }
                }
                container.addView(rtn);
            }
        }
        return rtn;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        activity.pager.removeView((View) object);
    }

}
