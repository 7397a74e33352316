/*
 * Chains filters so that each one's output becomes the next one's input. onOutputSizeChanged sizes
 * every child and creates an offscreen framebuffer with an attached texture for each filter but
 * the last. onDraw binds that framebuffer for each non-final pass, draws, and hands the
 * framebuffer's texture to the next pass as its input. init and destroy are forwarded to every
 * child, and destroy also frees the framebuffers. The framebuffer count is fixed from the number
 * of filters at the time the size is set.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

import com.torletro.clgpuimage.rotation.TextureCoordinates;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another: each draws into an offscreen texture that the next one
 * reads, and the last one draws into the current framebuffer.
 */
public class FilterGroup extends BaseFilter {
    /**
     * List order is draw order; addFilter drops null filters.
     */
    private final List<BaseFilter> filters = new ArrayList<BaseFilter>();
    private int[] frameBuffers;
    private int[] frameBufferTextures;
    /**
     * These upright quad and texture coordinates are used by every pass after the first, since
     * those passes read offscreen textures.
     */
    private final FloatBuffer glCubeBuffer;
    private final FloatBuffer glTextureBuffer;

    public FilterGroup() {
        glCubeBuffer = ByteBuffer.allocateDirect(FilterRenderer.QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        glCubeBuffer.put(FilterRenderer.QUAD_VERTICES).position(0);
        glTextureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.DEFAULT_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Uses NORMAL rotation with the vertical flip set, for sampling the offscreen textures.
        glTextureBuffer.put(TextureCoordinates.getCoordinates(Rotation.NORMAL, false, true)).position(0);
    }

    public void addFilter(final BaseFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
    }

    public List<BaseFilter> getFilters() {
        return filters;
    }

    @Override
    public void onInit() {
        super.onInit();
        for (BaseFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        destroyFramebuffers();
        for (BaseFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void destroyFramebuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    /**
     * One framebuffer per filter except the last, each sized like the output.
     */
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // The old targets are freed before new ones are made at the new size, so a resize leaves
        // no textures at the old size behind.
        if (frameBuffers != null) {
            destroyFramebuffers();
        }
        for (BaseFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        // A group with one filter or none needs no offscreen target, because its last filter draws
        // straight into the caller's framebuffer. Three filters get two framebuffers.
        int count = filters.size() - 1;
        if (count <= 0) {
            return;
        }
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            frameBufferTextures[i] = TextureUtils.createTexture();
            // Gives the texture empty width x height RGBA storage; passing null data leaves its
            // contents undefined until a pass draws into it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            // Unbinding both restores the default framebuffer and texture binding for the caller.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        // Queued tasks run even when nothing will be drawn, so pending updates are not held back.
        runPendingOnDrawTasks();
        if (!isInitialized() || filters.isEmpty()) {
            return;
        }
        int previousTexture = textureId;
        boolean first = true;
        // Example with filters A, B and C where B is inactive: A draws into framebuffer 0, B is
        // skipped, and C reads A's texture and draws to the screen.
        for (int i = 0; i < filters.size(); i++) {
            BaseFilter filter = filters.get(i);
            boolean isLast = i == filters.size() - 1;
            // A skipped pass hands its input texture on unchanged; the last pass always draws.
            if (!isLast && !isFilterActive(filter)) {
                continue;
            }
            // When no framebuffers exist, every pass draws into whatever framebuffer is currently
            // bound.
            if (!isLast && frameBuffers != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glClearColor(0, 0, 0, 0);
            }
            // Only the first pass takes the caller's orientation; later passes read upright
            // offscreen textures.
            if (first) {
                filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
                first = false;
            } else {
                filter.onDraw(previousTexture, glCubeBuffer, glTextureBuffer);
            }
            if (!isLast && frameBuffers != null) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                // Only a pass that drew moves the input forward, so previousTexture always names
                // the latest drawn output.
                previousTexture = frameBufferTextures[i];
            }
        }
    }

    /**
     * Whether the pass draws this frame; every pass does unless a subclass says otherwise.
     */
    protected boolean isFilterActive(final BaseFilter filter) {
        return true;
    }
}
