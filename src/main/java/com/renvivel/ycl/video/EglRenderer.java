/*
 * Sets up EGL on an Android Surface (display, an RGBA8888 ES2 config that can be recorded, a
 * context that may share objects with a given context, and a window surface) and draws a 2D
 * texture over that whole surface with a pass-through shader. The constructor returns at the first
 * failed EGL step, so later fields keep their defaults. The context is made current only in the
 * constructor, so drawFrame must run on the thread that built the object. Per frame: drawFrame,
 * then setPresentationTime, then swapBuffers; release tears everything down and can be called more
 * than once.
 */
package com.renvivel.ycl.video;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import com.torletro.clgpuimage.Rotation;
import com.torletro.clgpuimage.TextureUtils;
import com.torletro.clgpuimage.rotation.TextureCoordinates;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class EglRenderer
{
    /**
     * These start at the EGL "no object" values; swapBuffers, setPresentationTime and release test
     * against them to skip work that was never set up.
     */
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig eglConfig;
    /**
     * Set only after the window surface is created, so release frees the Surface only in that
     * case.
     */
    private Surface surface;

    private int program;
    private int positionHandle;
    private int textureHandle;
    private int textureCoordHandle;
    private FloatBuffer vertexBuffer;
    /**
     * Two floats per vertex, in the order top-left, top-right, bottom-left, bottom-right, which
     * GL_TRIANGLE_STRIP turns into two triangles covering all of clip space.
     */
    private static final float VERTEX_COORDS[] = {
            -1.0f, 1.0f,
            1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, -1.0f
    };
    /**
     * Holds the texture coordinates for each vertex; it is sized from DEFAULT_COORDS and
     * setRotation overwrites it in place.
     */
    private FloatBuffer textureBuffer;

    public EglRenderer(EGLContext sharedContext, Surface surface)
    {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY)
            return;
        int[] version = new int[1];
        int[] version1 = new int[1];
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version1, 0))
            return;
        EGLConfig[] config = new EGLConfig[1];
        int[] configAttr = new int[]{
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE
        };
        int[] numConfig = new int[1];

        // Asks for at most one match (config.length is 1); numConfig of zero means no config met
        // the attributes.
        if (!EGL14.eglChooseConfig(eglDisplay, configAttr, 0, config, 0, config.length, numConfig, 0)
                || numConfig[0] <= 0)
            return;

        // If sharedContext is not EGL_NO_CONTEXT, textures created in it can be bound here; client
        // version 2 matches the ES2 renderable bit asked for above.
        eglContext = EGL14.eglCreateContext(eglDisplay, config[0], sharedContext,
                new int[]{
                        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL14.EGL_NONE
                }, 0);

        if (eglContext == EGL14.EGL_NO_CONTEXT)
            return;

        eglConfig = config[0];
        {
            int[] surfaceAttr = new int[]{
                    EGL14.EGL_NONE
            };
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, surfaceAttr, 0);
            if (eglSurface == EGL14.EGL_NO_SURFACE)
                return;
        }
        this.surface = surface;

        // Binds the context and surface to the calling thread; every later GL call depends on this
        // binding.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext))
            return;

        // The vertex shader passes position through unchanged and forwards the xy texture
        // coordinate; the fragment shader samples inputImageTexture at it.
        program = TextureUtils.loadProgram("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        positionHandle = GLES20.glGetAttribLocation(program, "position");
        textureCoordHandle = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureHandle = GLES20.glGetUniformLocation(program, "inputImageTexture");

        // glVertexAttribPointer needs a direct buffer in native byte order; 8 floats times 4 bytes
        // gives 32 bytes.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(java.nio.ByteOrder.nativeOrder())
                .asFloatBuffer();
        // Rewinds after put, so GL reads from the first float.
        vertexBuffer.put(VERTEX_COORDS).position(0);

        textureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.DEFAULT_COORDS.length * 4)
                .order(java.nio.ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureBuffer.put(TextureCoordinates.DEFAULT_COORDS).position(0);
    }

    /**
     * The new coordinates must fit in the buffer's capacity, or put throws
     * BufferOverflowException; the rewind lets drawFrame and the next setRotation start at index
     * 0.
     */
    public void setRotation(TransformParams transformParams)
    {
        float[] textureCoords = TextureCoordinates.getCoordinates(Rotation.fromInt(transformParams.angle), transformParams.flipHorizontal, transformParams.flipVertical);
        textureBuffer.put(textureCoords).position(0);
    }

    /**
     * Draws one quad into the current surface but neither clears nor swaps; the caller calls
     * swapBuffers to show the frame.
     */
    public void drawFrame(int texture)
    {
        GLES20.glUseProgram(program);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);
        // -1 means no texture to bind
        if (texture != -1)
        {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            // Points the sampler at texture unit 0, the unit activated just above.
            GLES20.glUniform1i(textureHandle, 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disables the attributes and unbinds the texture, so later GL code on this context does
        // not inherit them.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Returns false without calling EGL when setup did not reach a surface or after release.
     */
    public boolean swapBuffers()
    {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY && eglSurface != EGL14.EGL_NO_SURFACE)
            return EGL14.eglSwapBuffers(eglDisplay, eglSurface);

        return false;
    }

    /**
     * Sets the timestamp, in nanoseconds, of the frame that the next swapBuffers submits, so it
     * must be called before swapBuffers.
     */
    public void setPresentationTime(long nsecs)
    {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY && eglSurface != EGL14.EGL_NO_SURFACE)
            EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs);
    }

    /**
     * Synchronized so an explicit call and the finalizer's call cannot interleave; because each
     * handle is reset, a second call does nothing.
     */
    public void release()
    {
        synchronized (this)
        {
            if (eglSurface != EGL14.EGL_NO_SURFACE)
            {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = EGL14.EGL_NO_SURFACE;
            }

            if (eglDisplay != EGL14.EGL_NO_DISPLAY && eglContext != EGL14.EGL_NO_CONTEXT)
            {
                // Unbinds the context from this thread before destroying it, then frees the
                // thread's EGL state and the display.
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroyContext(eglDisplay, eglContext);
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(eglDisplay);
            }
            // This also releases the Surface passed to the constructor, so the caller must not use
            // it afterwards.
            if (surface != null)
            {
                surface.release();
                surface = null;
            }
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            eglContext = EGL14.EGL_NO_CONTEXT;
            eglConfig = null;
        }
    }

    /**
     * Frees the EGL objects if the owner never called release; release is a no-op when it already
     * ran.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            release();
        }finally
        {
            super.finalize();
        }
    }
}
