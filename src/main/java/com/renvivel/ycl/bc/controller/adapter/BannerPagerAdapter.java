/*
 * Feeds a pager with banner images that repeat without end. Each page is a new UICImageView that
 * loads the banner's cover, stretches it to fill, stores the BannerInfo as its tag and gets a
 * BannerClickListener. That listener reads the tag and this adapter's context. Pages are added to
 * the container when created and removed when destroyed, and each page's view is also its key.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvivel.ycl.bc.model.Social.BannerInfo;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Package-visible so BannerClickListener can launch screens with it.
     */
    Context context;
    /**
     * Holds only the banner bound most recently; each page keeps its own banner in its tag, and
     * the click listener reads that.
     */
    private BannerInfo currentBanner;
    private ArrayList<BannerInfo> banners;

    public BannerPagerAdapter(Context context, ArrayList<BannerInfo> list)
    {
        this.context = context;
        this.banners = list;
    }

    @Override
    public int getCount() {
        // Reported as unbounded so the pager can keep scrolling. instantiateItem wraps positions
        // onto the banner list; with no banners there is nothing to show.
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the image view itself, so a page matches only its own view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        UICImageView imageView = new UICImageView(context); //for banner
        // With 3 banners, position 7 shows banner 1.
        currentBanner = banners.get(position % banners.size());
        imageView.setImageURI(Uri.parse(currentBanner.cover));

        int type = currentBanner.type;

        container.addView(imageView);

        // The tag must be set because the shared click listener finds the banner through it.
        imageView.setTag(currentBanner);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageView.setOnClickListener(new BannerClickListener(this));

        return imageView;
    }
}
