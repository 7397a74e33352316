package com.renvivel.ycl.bc.controller.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.renvivel.ycl.bc.widgetpool.common.OnBitmapSetListener;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

class PhotoBitmapListener implements OnBitmapSetListener {

    final PhotoPagerAdapter adapter;
    final UICImageView view;
    final RelativeLayout layout;
    final int position;

    PhotoBitmapListener(PhotoPagerAdapter adapter, UICImageView view, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.view = view;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public void onBitmapSet(Bitmap bitmap) {
        // Unregistered first so that later bitmap sets do not resize the view or rerun the entry
        // animation.
        view.setOnBitmapSetListener(null);

        int pageWidth = layout.getWidth();
        int pageHeight = layout.getHeight();

        // compute bounds
        float ratio = Math.min(
                (float) pageWidth / bitmap.getWidth(),
                (float) pageHeight / bitmap.getHeight());
        // Fits inside the page at the bitmap's aspect ratio, centred. For a 1080x1920 page and a
        // 2000x1000 bitmap, ratio 0.54 gives 1080x540 at x 0, y 690. A page not yet laid out has
        // size 0 and yields 0x0.
        int x = (int) ((pageWidth - bitmap.getWidth() * ratio) / 2);
        int y = (int) ((pageHeight - bitmap.getHeight() * ratio) / 2);
        int width = (int) (bitmap.getWidth() * ratio);
        int height = (int) (bitmap.getHeight() * ratio);

        // pre-layout
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);

        // Only the page awaiting entry starts from startRect (left, top, width, height) and
        // animates to its fitted place.
        if (adapter.activity.pendingPosition == position) {
            view.setTranslationX(adapter.activity.startRect[0] - x);
            view.setTranslationY(adapter.activity.startRect[1] - y);
            view.setScaleX(adapter.activity.startRect[2] / (float) width);
            view.setScaleY(adapter.activity.startRect[3] / (float) height);

            adapter.activity.animateView(view, 0, 0, 1, 1);
            adapter.activity.pendingPosition = -1;
        }

        // Shown only after sizing, undoing the INVISIBLE set when the page was built.
        view.setVisibility(View.VISIBLE);
    }

}
