/*
 * Renderer that draws the makeup filter over a full-screen quad while running, to measure how fast
 * the GPU draws. The caller sets the view, then the render size, then calls start: start resets
 * the count and switches to continuous rendering, stop returns to on-demand rendering, and
 * getFrameCount reads the total. The running flag and the frame count are volatile because the GL
 * thread and the calling thread both use them.
 */
package com.renvivel.ycl.utility;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.rotation.TextureCoordinates;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the live makeup filter at a given size as fast as the GPU allows and counts the frames
 * drawn since start.
 */
public class GpuBenchmarkRenderer implements GLSurfaceView.Renderer {
    /**
     * A full-screen quad in clip space as x,y pairs, ordered bottom-left, bottom-right, top-left,
     * top-right for drawing as a triangle strip.
     */
    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private final CLMakeupLiveFilter filter = new CLMakeupLiveFilter(true, true, true, true, true, true, true, true, true, true, true);
    private final FloatBuffer cubeBuffer = floatBuffer(CUBE);
    private final FloatBuffer textureBuffer = floatBuffer(TextureCoordinates.DEFAULT_COORDS);
    private GLSurfaceView surfaceView;
    private int renderWidth;
    private int renderHeight;
    private volatile boolean running;
    private volatile int frameCount;

    private static FloatBuffer floatBuffer(float[] values) {
        // Four bytes per float in a direct, native-order buffer, which GL needs for client-side
        // arrays. The position is reset to 0 so drawing reads from the first vertex.
        final FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void setSurfaceView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setRenderSize(int width, int height) {
        renderWidth = width;
        renderHeight = height;
        if (surfaceView != null) {
            // The filter is resized on the GL thread, so the call is queued. With no view set,
            // only the stored size changes.
            surfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    filter.onOutputSizeChanged(renderWidth, renderHeight);
                }
            });
        }
    }

    /**
     * The count is reset before running is set, so no frame from an earlier run is added to the
     * new count.
     */
    public void start() {
        frameCount = 0;
        running = true;
        if (surfaceView != null) {
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }
    }

    public void stop() {
        running = false;
        if (surfaceView != null) {
            surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        }
    }

    public int getFrameCount() {
        return frameCount;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        filter.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // A frame requested after stop neither draws nor adds to the count.
        if (!running) {
            return;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.onDraw(-1, cubeBuffer, textureBuffer);
        ++frameCount;
    }
}
