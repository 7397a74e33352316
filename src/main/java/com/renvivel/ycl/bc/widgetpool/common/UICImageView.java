package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renvivel.utility.DebugLog;

/**
 * An ImageView that loads its image from a URI through the image loader. While a new image loads
 * the view shows its default (the drawable it was inflated with) unless told otherwise; loadImage
 * also knows the image's size and dominant colour, so the view keeps the image's aspect ratio and
 * shows that colour until the image arrives.
 */
public class UICImageView extends ImageView {

    private Drawable defaultDrawable;
    private boolean drawDefaultWhenChangingImage = true;
    private Uri currentUri;
    private int imageWidth;
    private int imageHeight;
    private OnImageLoadedListener imageLoadedListener;
    private OnBlurReadyListener blurReadyListener;
    private OnBitmapSetListener bitmapSetListener;
    private ImageLoadingListener loadingListener;

    public UICImageView(Context context) {
        super(context);
        defaultDrawable = getDrawable();
    }

    public UICImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultDrawable = getDrawable();
    }

    public UICImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        defaultDrawable = getDrawable();
    }

    private static ImageLoader loader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(new ImageLoaderConfiguration.Builder(context.getApplicationContext()).build());
        }
        return loader;
    }

    /**
     * Loads uri into this view; null cancels any load and shows the default image.
     */
    @Override
    public void setImageURI(Uri uri) {
        currentUri = uri;
        ImageLoader loader = loader(getContext());
        loader.cancelDisplayTask(this);
        if (uri == null) {
            super.setImageDrawable(defaultDrawable);
            return;
        }
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(drawDefaultWhenChangingImage)
                .showImageOnLoading(drawDefaultWhenChangingImage ? defaultDrawable : null)
                .showImageOnFail(defaultDrawable)
                .build();
        // Loaded on a later turn, even from the memory cache (which the loader shows at once), so a
        // bitmap listener set right after this call still hears of it, once the view is laid out.
        final Uri requested = uri;
        post(new Runnable() {
            @Override
            public void run() {
                if (requested.equals(currentUri)) {
                    loader(getContext()).displayImage(requested.toString(), UICImageView.this, options, new LoadListener());
                }
            }
        });
    }

    /**
     * Loads uri, an image of width x height whose dominant colour (e.g. "#A0B0C0") shows until it
     * arrives.
     */
    public void loadImage(Uri uri, Integer width, Integer height, String dominantColor) {
        if (dominantColor != null) {
            try {
                setBackgroundColor(Color.parseColor(dominantColor.startsWith("#") ? dominantColor : "#" + dominantColor));
            } catch (IllegalArgumentException e) {
                DebugLog.log("bad dominant color: " + dominantColor);
            }
        }
        loadImage(uri, width, height);
    }

    public void loadImage(Uri uri, Integer width, Integer height) {
        imageWidth = width != null ? width : 0;
        imageHeight = height != null ? height : 0;
        requestLayout();
        setImageURI(uri);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a known image size and a free height, the height follows the width.
        if (imageWidth > 0 && imageHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int w = getMeasuredWidth();
            setMeasuredDimension(w, (int) ((long) w * imageHeight / imageWidth));
        }
    }

    public void setDrawDefaultWhenChangingImage(boolean draw) {
        drawDefaultWhenChangingImage = draw;
    }

    public void showBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap != null && bitmapSetListener != null) {
            bitmapSetListener.onBitmapSet(bitmap);
        }
    }

    /** Width of the bitmap shown, 0 when none. */
    public int getBitmapWidth() {
        Drawable d = getDrawable();
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            return ((BitmapDrawable) d).getBitmap().getWidth();
        }
        return d != null && !(d instanceof ColorDrawable) ? d.getIntrinsicWidth() : 0;
    }

    public void setImageChangeListener(OnImageLoadedListener listener) {
        imageLoadedListener = listener;
    }

    public void setImageChangeListener(OnBlurReadyListener listener) {
        blurReadyListener = listener;
    }

    public void setOnBitmapSetListener(OnBitmapSetListener listener) {
        bitmapSetListener = listener;
    }

    public void setImageLoadingListener(ImageLoadingListener listener) {
        loadingListener = listener;
    }

    private class LoadListener implements ImageLoadingListener {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            if (loadingListener != null) {
                loadingListener.onLoadingStarted(imageUri, view);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            DebugLog.log("image load failed: " + imageUri);
            if (loadingListener != null) {
                loadingListener.onLoadingFailed(imageUri, view, failReason);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (currentUri == null || !imageUri.equals(currentUri.toString())) {
                return;
            }
            if (imageLoadedListener != null) {
                imageLoadedListener.onImageLoaded(UICImageView.this);
            }
            if (blurReadyListener != null) {
                blurReadyListener.onBlurReady(UICImageView.this);
            }
            if (loadingListener != null) {
                loadingListener.onLoadingComplete(imageUri, view, loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            if (loadingListener != null) {
                loadingListener.onLoadingCancelled(imageUri, view);
            }
        }
    }
}
