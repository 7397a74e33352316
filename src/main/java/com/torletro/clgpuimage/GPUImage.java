package com.torletro.clgpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;

/**
 * Binds a filter, a renderer and a GLSurfaceView. Images and camera frames given here are drawn
 * through the filter on the view's GL thread.
 */
public class GPUImage {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP, CENTER_INSIDE_CAMERA_YUV_BUFFER }

    private final Context context;
    private final FilterRenderer renderer;
    private GLSurfaceView glSurfaceView;
    private BaseFilter filter;
    private Bitmap currentBitmap;
    private ScaleType scaleType = ScaleType.CENTER_CROP;

    public GPUImage(final Context context) {
        this.context = context;
        filter = new BaseFilter();
        renderer = new FilterRenderer(filter);
    }

    public void setGLSurfaceView(final GLSurfaceView view) {
        glSurfaceView = view;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(renderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.requestRender();
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    public FilterRenderer getRenderer() {
        return renderer;
    }

    public void setFilter(final BaseFilter filter) {
        this.filter = filter;
        renderer.setFilter(this.filter);
        requestRender();
    }

    public void setImage(final Bitmap bitmap) {
        currentBitmap = bitmap;
        renderer.setImageBitmap(bitmap, false);
        requestRender();
    }

    /**
     * Decodes the image behind the uri on the calling thread; an unreadable uri is logged and
     * leaves the current image.
     */
    public void setImage(final Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                setImage(bitmap);
            }
        } catch (IOException e) {
            Log.e("GPUImage", "setImage " + uri, e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public Bitmap getImage() {
        return currentBitmap;
    }

    public void deleteImage() {
        renderer.deleteImage();
        currentBitmap = null;
        requestRender();
    }

    public void setScaleType(final ScaleType scaleType) {
        this.scaleType = scaleType;
        renderer.setScaleType(scaleType);
        renderer.deleteImage();
        currentBitmap = null;
        requestRender();
    }

    public void setRotation(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        renderer.setRotation(rotation, flipHorizontal, flipVertical);
    }

    /**
     * The lock the renderer holds while it draws; frame producers take it around frame and filter
     * updates.
     */
    public void setRenderLock(final Object renderLock) {
        renderer.setRenderLock(renderLock);
    }

    public void setOnCameraFrameAvailableListener(final OnCameraFrameAvailableListener listener) {
        renderer.setOnCameraFrameAvailableListener(listener);
    }

    /**
     * Hands a camera frame to the renderer and asks for a draw; output gets the frame once drawn.
     */
    public void setFrame(final Frame frame, final FrameConsumer<? super Frame> output) {
        renderer.setFrame(frame, output);
        requestRender();
    }

    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    /**
     * Draws bitmap through the current filter on an offscreen surface of the bitmap's size. Must
     * run where no other GL context is current.
     */
    public Bitmap getBitmapWithFilterApplied(final Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final FilterRenderer offscreen = new FilterRenderer(filter);
        offscreen.setRotation(Rotation.NORMAL, false, true);
        offscreen.setScaleType(scaleType);
        final PixelBufferRenderer buffer = new PixelBufferRenderer(bitmap.getWidth(), bitmap.getHeight(), EGL10.EGL_NO_CONTEXT);
        buffer.setRenderer(offscreen);
        offscreen.setImageBitmap(bitmap, false);
        final Bitmap result = buffer.getBitmap();
        filter.destroy();
        offscreen.deleteImage();
        buffer.release();
        renderer.setFilter(filter);
        if (currentBitmap != null) {
            renderer.setImageBitmap(currentBitmap, false);
        }
        requestRender();
        return result;
    }
}
