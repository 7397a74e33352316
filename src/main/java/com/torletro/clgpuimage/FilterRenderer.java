/*
 * Draws a texture through a filter for a GLSurfaceView. Callers on any thread queue work with
 * runOnDraw, which runs before the draw, and runOnDrawEnd, which runs after it. onDrawFrame drains
 * both queues around filter.onDraw while holding the render lock. Images arrive either as bitmaps
 * or as NV21 camera frames; setFrame decodes a frame to RGBA on the calling thread and uploads it
 * on the GL thread. adjustImageScaling rewrites the quad and texture coordinates whenever the
 * output size, image size, rotation or flips change.
 */
package com.torletro.clgpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.torletro.clgpuimage.rotation.TextureCoordinates;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the current image or camera frame through the current filter. Everything that touches GL
 * is queued with runOnDraw and runs on the GL thread; the draw itself holds the render lock that
 * frame producers share.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {
    /**
     * Clip-space corners in the order bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] QUAD_VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    private BaseFilter filter;
    /**
     * Each upload replaces this id; deleteImage and a camera frame of a new size reset it to
     * NO_TEXTURE.
     */
    private int glTextureId = TextureUtils.NO_TEXTURE;
    private final FloatBuffer glCubeBuffer;
    private final FloatBuffer glTextureBuffer;
    /**
     * Staging buffer that is reused for camera frames of the same size.
     */
    private IntBuffer frameRgbBuffer;
    private int outputWidth;
    private int outputHeight;
    private int imageWidth;
    private int imageHeight;
    /**
     * Each queue is guarded by its own monitor, because producers add to it from other threads
     * while the GL thread drains it.
     */
    private final Queue<Runnable> runOnDraw = new LinkedList<Runnable>();
    private final Queue<Runnable> runOnDrawEnd = new LinkedList<Runnable>();
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private GPUImage.ScaleType scaleType = GPUImage.ScaleType.CENTER_CROP;
    /**
     * setRenderLock can replace this lock so that a frame producer holds the same lock around its
     * own updates.
     */
    private Object renderLock = new Object();
    private RenderFramerateListener framerateListener;
    private OnCameraFrameAvailableListener cameraFrameListener;
    /**
     * A framerateStart of 0 means no measuring window has begun.
     */
    private long framerateStart;
    private int framerateCount;

    public FilterRenderer(final BaseFilter filter) {
        this.filter = filter;
        glCubeBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        glCubeBuffer.put(QUAD_VERTICES).position(0);
        glTextureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.DEFAULT_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public void onSurfaceCreated(final GL10 unused, final EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        filter.init();
    }

    @Override
    public void onSurfaceChanged(final GL10 gl, final int width, final int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(filter.getProgram());
        filter.onOutputSizeChanged(width, height);
        // The output size changed, so the fit is recomputed.
        adjustImageScaling();
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Holding the lock across the queues and the draw keeps a producer that holds the same
        // lock from changing state mid-frame.
        synchronized (renderLock) {
            runAll(runOnDraw);
            filter.onDraw(glTextureId, glCubeBuffer, glTextureBuffer);
            // End tasks, such as handing a frame back in setFrame, run only after that frame has
            // been drawn.
            runAll(runOnDrawEnd);
        }
        countFrame();
    }

    /**
     * Reports frames per second once at least a second has passed since the last report.
     */
    private void countFrame() {
        final RenderFramerateListener listener = framerateListener;
        if (listener == null) {
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        // The first counted frame opens the window. Example: 45 frames over 1500 ms reports 30.0
        // fps.
        if (framerateStart == 0) {
            framerateStart = now;
        }
        ++framerateCount;
        final long elapsed = now - framerateStart;
        if (elapsed >= 1000) {
            listener.onRenderFramerate(framerateCount * 1000.0f / elapsed);
            framerateStart = now;
            framerateCount = 0;
        }
    }

    private void runAll(final Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                // If a task queues another task on the same queue, that task runs in the same
                // drain, because the monitor is reentrant and the loop checks for emptiness again.
                queue.poll().run();
            }
        }
    }

    /**
     * Uploads a YUV 4:2:0 (NV21) camera frame as the image to draw, and hands the frame to output
     * once it has been drawn.
     */
    public void setFrame(final Frame frame, final FrameConsumer<? super Frame> output) {
        final int width = frame.getWidth();
        final int height = frame.getHeight();
        // Decoding runs on the calling thread; the GL task only copies the result.
        final int[] argb = new int[width * height];
        decodeYuv420Sp(argb, frame.getData(), width, height);
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // A size change reallocates the staging buffer and drops the old texture, so the
                // upload makes a fresh texture instead of writing into one of the wrong size.
                if (frameRgbBuffer == null || frameRgbBuffer.capacity() != argb.length
                        || imageWidth != width || imageHeight != height) {
                    frameRgbBuffer = IntBuffer.allocate(argb.length);
                    GLES20.glDeleteTextures(1, new int[]{glTextureId}, 0);
                    glTextureId = TextureUtils.NO_TEXTURE;
                }
                frameRgbBuffer.clear();
                frameRgbBuffer.put(argb).position(0);
                glTextureId = TextureUtils.loadTexture(frameRgbBuffer, width, height, glTextureId);
                // Only new dimensions trigger a refit; same-sized frames skip it.
                if (imageWidth != width || imageHeight != height) {
                    imageWidth = width;
                    imageHeight = height;
                    adjustImageScaling();
                }
            }
        });
        if (output != null) {
            runOnDrawEnd(new Runnable() {
                @Override
                public void run() {
                    output.consume(frame);
                }
            });
        }
        // The listener runs synchronously on the calling thread, before the frame is drawn.
        final OnCameraFrameAvailableListener listener = cameraFrameListener;
        if (listener != null) {
            listener.onCameraFrameAvailable(frame);
        }
    }

    /**
     * NV21 to RGBA bytes as GL reads them (R in the lowest byte on little-endian ints). Frames
     * shorter than width * height * 3 / 2 bytes decode only their luma.
     */
    static void decodeYuv420Sp(final int[] rgba, final byte[] yuv420sp, final int width, final int height) {
        final int frameSize = width * height;
        // NV21 holds width*height luma bytes followed by interleaved V,U pairs at half resolution
        // in both directions. A 640x480 frame needs 307200 + 153600 = 460800 bytes.
        final boolean hasChroma = yuv420sp.length >= frameSize + frameSize / 2;
        for (int j = 0, yp = 0; j < height; j++) {
            // Each chroma row serves two luma rows, so rows 2k and 2k+1 both read from frameSize +
            // k*width.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                // Luma is offset by 16 and floored at 0.
                int y = (0xff & ((int) yuv420sp[yp])) - 16;
                if (y < 0) {
                    y = 0;
                }
                // One V,U pair covers two adjacent pixels and is read on even columns. Without
                // chroma, u and v stay 0 and the output is grey.
                if ((i & 1) == 0 && hasChroma) {
                    v = (0xff & yuv420sp[uvp++]) - 128;
                    u = (0xff & yuv420sp[uvp++]) - 128;
                }
                // The coefficients are scaled by 1024, so each result has 10 fractional bits.
                // Example: y = 219 with u = v = 0 gives 261048, and 261048 >> 10 = 254.
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Each channel's 18-bit value has its top 8 bits moved into place: b<<6 lands bits
                // 10..17 at 16..23, g>>2 lands them at 8..15, and r>>10 at 0..7. Alpha is set to
                // 0xff.
                rgba[yp] = 0xff000000 | ((b << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((r >> 10) & 0xff);
            }
        }
    }

    private static int clamp(final int value) {
        // 262143 is 2^18-1, which keeps each value within the 18 bits that the shifts above
        // expect.
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }

    public void setFilter(final BaseFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // On the GL thread the old filter is destroyed first, then the new one is
                // initialized and sized to the current output.
                final BaseFilter oldFilter = FilterRenderer.this.filter;
                FilterRenderer.this.filter = filter;
                if (oldFilter != null) {
                    oldFilter.destroy();
                }
                FilterRenderer.this.filter.init();
                GLES20.glUseProgram(FilterRenderer.this.filter.getProgram());
                FilterRenderer.this.filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    public void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // Leaves nothing to draw until a new image or frame is uploaded.
                GLES20.glDeleteTextures(1, new int[]{glTextureId}, 0);
                glTextureId = TextureUtils.NO_TEXTURE;
            }
        });
    }

    public void setImageBitmap(final Bitmap bitmap) {
        setImageBitmap(bitmap, true);
    }

    public void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // This runs later on the GL thread, so the bitmap must still be usable at that
                // point.
                glTextureId = TextureUtils.loadTexture(bitmap, glTextureId, recycle);
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                adjustImageScaling();
            }
        });
    }

    public void setScaleType(final GPUImage.ScaleType scaleType) {
        // The new type takes effect only at the next adjustImageScaling, which happens on the next
        // size, image or rotation change.
        this.scaleType = scaleType;
    }

    public void setRotation(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        // Runs on the calling thread and rewrites the coordinate buffers directly rather than
        // through the queue.
        adjustImageScaling();
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRenderLock(final Object renderLock) {
        this.renderLock = renderLock;
    }

    public void setRenderFramerateListener(final RenderFramerateListener listener) {
        this.framerateListener = listener;
        // The window restarts, so the next report counts only frames drawn after this call.
        this.framerateStart = 0;
        this.framerateCount = 0;
    }

    public void setOnCameraFrameAvailableListener(final OnCameraFrameAvailableListener listener) {
        this.cameraFrameListener = listener;
    }

    /**
     * Fits the image into the output: CENTER_CROP fills it and crops the texture, the CENTER_INSIDE
     * types shrink the quad so the whole image shows.
     */
    private void adjustImageScaling() {
        float outputW = outputWidth;
        float outputH = outputHeight;
        // At 90 and 270 degrees the image lies sideways, so the output's sides are swapped before
        // comparing.
        if (rotation == Rotation.ROTATION_270 || rotation == Rotation.ROTATION_90) {
            outputW = outputHeight;
            outputH = outputWidth;
        }
        float[] cube = QUAD_VERTICES;
        float[] textureCords = TextureCoordinates.getCoordinates(rotation, flipHorizontal, flipVertical);
        if (imageWidth > 0 && imageHeight > 0 && outputW > 0 && outputH > 0) {
            float ratio1 = outputW / imageWidth;
            float ratio2 = outputH / imageHeight;
            // The larger ratio makes the image cover the output. Example: a 1280x720 image on a
            // 1080x1920 output gives ratios 0.844 and 2.667; scaling by 2.667 gives 3413x1920, so
            // ratioWidth is 3.16 and ratioHeight is 1.0.
            float ratioMax = Math.max(ratio1, ratio2);
            int imageWidthNew = Math.round(imageWidth * ratioMax);
            int imageHeightNew = Math.round(imageHeight * ratioMax);
            float ratioWidth = imageWidthNew / outputW;
            float ratioHeight = imageHeightNew / outputH;
            if (scaleType == GPUImage.ScaleType.CENTER_CROP) {
                // Continuing the example, (1 - 1/3.16) / 2 = 0.342, so texture x runs from 0.342
                // to 0.658 and only the middle third of the width shows.
                float distHorizontal = (1 - 1 / ratioWidth) / 2;
                float distVertical = (1 - 1 / ratioHeight) / 2;
                textureCords = new float[]{
                        addDistance(textureCords[0], distHorizontal), addDistance(textureCords[1], distVertical),
                        addDistance(textureCords[2], distHorizontal), addDistance(textureCords[3], distVertical),
                        addDistance(textureCords[4], distHorizontal), addDistance(textureCords[5], distVertical),
                        addDistance(textureCords[6], distHorizontal), addDistance(textureCords[7], distVertical),
                };
            } else {
                // Each vertex coordinate is divided by a ratio, which shrinks the quad below full
                // screen wherever that ratio exceeds 1.
                cube = new float[]{
                        QUAD_VERTICES[0] / ratioHeight, QUAD_VERTICES[1] / ratioWidth,
                        QUAD_VERTICES[2] / ratioHeight, QUAD_VERTICES[3] / ratioWidth,
                        QUAD_VERTICES[4] / ratioHeight, QUAD_VERTICES[5] / ratioWidth,
                        QUAD_VERTICES[6] / ratioHeight, QUAD_VERTICES[7] / ratioWidth,
                };
            }
        }
        // The buffers are rewritten in place and rewound to 0 so the next draw reads from the
        // start.
        glCubeBuffer.clear();
        glCubeBuffer.put(cube).position(0);
        glTextureBuffer.clear();
        glTextureBuffer.put(textureCords).position(0);
    }

    private static float addDistance(final float coordinate, final float distance) {
        // A coordinate of exactly 0.0 moves in by distance; any other value is treated as 1 and
        // moves in from the far edge.
        return coordinate == 0.0f ? distance : 1 - distance;
    }

    /**
     * Can be called from any thread; the task runs on the GL thread at the start of the next
     * onDrawFrame.
     */
    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    protected void runOnDrawEnd(final Runnable runnable) {
        synchronized (runOnDrawEnd) {
            runOnDrawEnd.add(runnable);
        }
    }
}
