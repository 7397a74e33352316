/*
 * Renders a GLSurfaceView.Renderer into an offscreen EGL pbuffer and reads the result back as a
 * Bitmap. The constructor sets up the display, config, an ES 2 context and a width×height pbuffer,
 * makes them current, and records the calling thread's name. setRenderer, renderFrame, getBitmap
 * and drawPixelsInto all work on that context, and the first two do nothing on a thread with a
 * different name. release tears everything down.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A uility class offscreen rendering to a offscreen buffer / Bitmap
 */
public class PixelBufferRenderer {
    EGL10 egl;
    EGLDisplay display;
    EGLConfig config;
    EGLContext context;
    EGLSurface surface;
    EGLConfig[] configs;
    GL10 gl;
    GLSurfaceView.Renderer renderer;

    int width, height;
    String threadName;
    Bitmap bitmap;

    public PixelBufferRenderer(int width, int height, EGLContext sharedContext) {
	this.width = width;
	this.height = height;

	int[] version = new int[2];
	int[] attribList = new int[] {
		EGL10.EGL_WIDTH, this.width,
		EGL10.EGL_HEIGHT, this.height,
		EGL10.EGL_NONE
	};

	// No error checking performed, minimum required code to elucidate logic
	egl = (EGL10) EGLContext.getEGL();
	display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
	egl.eglInitialize(display, version);

	config = chooseConfig();

	// Requests an OpenGL ES 2.0 context; when sharedContext is a real context, objects such as
	// textures created there are usable here.
	int contextAttrs[] = { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
	context = egl.eglCreateContext(display, config, sharedContext, contextAttrs);

	surface = egl.eglCreatePbufferSurface(display, config, attribList);
	// Made current on the constructing thread, which is why later calls compare against that
	// thread's name.
	egl.eglMakeCurrent(display, surface, surface, context);

	gl = (GL10) context.getGL();
	this.threadName = Thread.currentThread().getName();
    }

    public void setRenderer(GLSurfaceView.Renderer r) {
	this.renderer = r;

	// The renderer is stored even when this check fails, but onSurfaceCreated and onSurfaceChanged
	// are then not called here.
	if (!(Thread.currentThread().getName().equals(threadName))) {
	    Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
	    return;
	}

	// Created first, then sized to the pbuffer, in the order a GLSurfaceView delivers these
	// callbacks.
	renderer.onSurfaceCreated(gl, config);
	renderer.onSurfaceChanged(gl, width, height);
    }

    /**
     * Render a frame, caller must call this in the GLThread
     * 
     * @return true if success
     */
    public boolean renderFrame() {
	boolean result = false;
	if (renderer == null) {
	    Log.e("PixelBuffer", "getBitmap: Renderer was not set.");
	} else if (!Thread.currentThread().getName().equals(threadName)) {
	    Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
	} else {
	    // Makes this pbuffer current again before drawing, so the frame lands here even if another
	    // surface was made current on this thread.
	    egl.eglMakeCurrent(display, surface, surface, context);
	    renderer.onDrawFrame(gl);
	    result = true;
	}
	return result;
    }

    /**
     * Caller must call this in the GLThread
     * @param canvas Bitmap to draw into
     */
    public void drawPixelsInto(Rect srcRect, Rect dstRect, Bitmap canvas) {
	egl.eglMakeCurrent(display, surface, surface, context);

	// GL rows count up from the bottom: with height 100 and a source rect at top 10 and height 20,
	// the read starts at y = 100 - 30 = 70.
	IntBuffer ib = IntBuffer.allocate(srcRect.width() * srcRect.height());
	// flip y-axis here between OpenGL and Bitmap
	gl.glReadPixels(srcRect.left, height - (srcRect.top + srcRect.height()), srcRect.width(), srcRect.height(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
	int[] pixels = ib.array();

	Bitmap tempBmp = Bitmap.createBitmap(srcRect.width(), srcRect.height(), Bitmap.Config.ARGB_8888);
	tempBmp.copyPixelsFromBuffer(IntBuffer.wrap(pixels));

	// Rows come back bottom-first, so the copy is mirrored vertically to put the top row first.
	Matrix flip = new Matrix();
    flip.setScale(1,-1);
    Bitmap dst = Bitmap.createBitmap(tempBmp, 0, 0, tempBmp.getWidth(), tempBmp.getHeight(), flip, false);
	// Only the top-left corner of dstRect is used; the region is drawn at source size, not scaled.
	new Canvas(canvas).drawBitmap(dst, dstRect.left, dstRect.top, null);
    }

    public Bitmap getBitmap() {
        Bitmap retBitmap = null;
        // Null when rendering was refused; otherwise the freshly read frame, which is also kept in
        // the bitmap field.
        if(renderFrame()) {
            readBitmap();
            retBitmap = bitmap;
        }
        return retBitmap;
    }

    public void release() {
        // Unbinds first so that the surface and context are no longer current when they are
        // destroyed.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }

    private EGLConfig chooseConfig() {
        // Requests 8 bits per RGBA channel, no depth or stencil buffer, and ES 2 support.
        int[] attribList = new int[] {EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };
        int[] numConfig = new int[1];
        // The first call, with a null array, only counts matching configs; the second fills an
        // array of that size, and the first match is used.
        egl.eglChooseConfig(display, attribList, null, 0, numConfig);
        configs = new EGLConfig[numConfig[0]];
        egl.eglChooseConfig(display, attribList, configs, configs.length, numConfig);
        return configs[0];
    }

    /**
     * Same read-and-flip as drawPixelsInto, over the whole pbuffer, with the result stored in
     * bitmap.
     */
    private void readBitmap() {
        IntBuffer ib = IntBuffer.allocate(this.width * this.height);
        gl.glReadPixels(0, 0, this.width, this.height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);
        int[] pixels = ib.array();

        Bitmap tempBmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        tempBmp.copyPixelsFromBuffer(IntBuffer.wrap(pixels));

        Matrix flip = new Matrix();
        flip.setScale(1,-1);
        bitmap = Bitmap.createBitmap(tempBmp, 0, 0, tempBmp.getWidth(), tempBmp.getHeight(), flip, false);
    }
}
