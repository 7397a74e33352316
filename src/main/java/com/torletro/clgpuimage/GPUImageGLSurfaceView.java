/*
 * GLSurfaceView that owns a GPUImage bound to itself and forwards filter, image and scale calls to
 * it, optionally fixing its measured shape to a width/height ratio.
 */
package com.torletro.clgpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Extend GLSufaceView for GPUImage
 */
public class GPUImageGLSurfaceView extends GLSurfaceView {

    protected GPUImage gpuImage;
    protected BaseFilter filter;
    protected float ratio = 0.0f;

    public GPUImageGLSurfaceView(final Context context) {
	super(context);
	initGPUImage();
    }

    public GPUImageGLSurfaceView(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	initGPUImage();
    }

    /**
     * In the layout editor no GPUImage is created, so gpuImage stays null there.
     */
    protected void initGPUImage() {
	if (!isInEditMode()) {
	    gpuImage = new GPUImage(getContext());
	    gpuImage.setGLSurfaceView(this);
	}
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // A ratio of 0 means unconstrained; otherwise the view takes the largest box with that
        // width/height ratio that fits inside the given sizes.
        if (ratio == 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int newWidth;
            int newHeight;
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // With ratio 0.75 in 1080×1920, 1080/0.75 = 1440 < 1920, giving 1080×1440; with ratio
            // 1 in 1080×720, the height limits it, giving 720×720.
            if (widthSize / ratio < heightSize) {
                newWidth = widthSize;
                newHeight = Math.round(newWidth / ratio);
            } else {
                newHeight = heightSize;
                newWidth = Math.round(newHeight * ratio);
            }

            super.onMeasure(MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Requests a new layout so onMeasure applies the ratio, then calls deleteImage on GPUImage.
     */
    public void setRatio(final float ratio) {
        this.ratio = ratio;
        this.requestLayout();
        gpuImage.deleteImage();
    }

    public void setFilter(final BaseFilter filter) {
	this.filter = filter;
	gpuImage.setFilter(this.filter);
	requestRender();
    }

    public BaseFilter getFilter() {
	return filter;
    }

    public void setImage(final Uri uri) {
	gpuImage.setImage(uri);
    }

    public void setImage(final Bitmap bitmap) {
	gpuImage.deleteImage();
	gpuImage.setImage(bitmap);
    }

    public Bitmap getImage() {
	return gpuImage.getImage();
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
	gpuImage.setScaleType(scaleType);
    }

    public Bitmap getBitmap() {
	return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * @deprecated Use {@link #getRenderer()} instead.
     */
    @Deprecated
    public FilterRenderer getRender() {
	return getRenderer();
    }

    public FilterRenderer getRenderer() {
	// Null in edit mode, where no GPUImage exists.
	return gpuImage != null ? gpuImage.getRenderer() : null;
    }

    @Override
    public void onResume() {
	super.onResume();
	// On resume, hands the renderer the image GPUImage currently holds once more.
	if (getRenderer() != null)
	    getRenderer().setImageBitmap(gpuImage.getImage(), false);
    }
}
