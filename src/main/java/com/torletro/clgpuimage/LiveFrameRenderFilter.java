/*
 * Draws the incoming texture as a normal pass, then draws it a second time, rotated and flipped,
 * into an offscreen framebuffer so captureFrame can read the frame back as pixels. There are two
 * framebuffers, one per orientation: texture 0 is outputWidth×outputHeight and texture 1 is
 * transposed. onDraw picks one by rotation and records its size for captureFrame. Points,
 * dynamic-range data and face state are held as copies and attached to each captured frame, and
 * the framebuffers are rebuilt on every output size change and freed on destroy.
 */
package com.torletro.clgpuimage;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.torletro.clgpuimage.rotation.TextureCoordinates;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

public class LiveFrameRenderFilter extends BaseFilter {
    /**
     * Rotation of the current frame in degrees; onDraw uses it to choose the framebuffer, and
     * rotateTexCoords measures it against baseRotation.
     */
    private int rotation = 90;
    /**
     * Rotation that needs no texture-coordinate change; the other three quarter turns are counted
     * from it.
     */
    private int baseRotation = 90;
    /**
     * Size and framebuffer chosen by the last onDraw and read by captureFrame; before any draw
     * they are 0, so a capture is empty.
     */
    private int frameWidth;
    private int frameHeight;
    private int framebuffer;
    /**
     * Starts with one slot; createFramebuffers replaces both arrays with two-entry ones.
     */
    private int[] framebuffers = new int[1];
    private int[] textures = new int[1];
    /**
     * Direct native-order buffer, 4 bytes per float, as glVertexAttribPointer needs; it supplies
     * the quad positions for the offscreen pass.
     */
    private final FloatBuffer defaultTextureBuffer = ByteBuffer.allocateDirect(FilterRenderer.QUAD_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final FloatBuffer rotatedTextureBuffer;
    private final FloatBuffer outputTextureBuffer;
    private ArrayList<PointF> points;
    private CLMakeupLiveFilter.LiveDynamicRangeMetadata dynamicRange = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
    private FaceState faceState = new FaceState();
    public LiveFrameRenderFilter() {
        ((Buffer) this.defaultTextureBuffer.put(FilterRenderer.QUAD_VERTICES)).position(0);
        this.rotatedTextureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.DEFAULT_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.rotatedTextureBuffer.put(TextureCoordinates.DEFAULT_COORDS)).position(0);
        this.outputTextureBuffer = ByteBuffer.allocateDirect(TextureCoordinates.DEFAULT_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.outputTextureBuffer.put(TextureCoordinates.DEFAULT_COORDS)).position(0);
        this.points = new ArrayList();
    }

    @Override
    public void onDrawArraysPre() {}

    @Override
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(this.glProgramId);
        runPendingOnDrawTasks();
        if (isInitialized()) {
            ((Buffer) vertexBuffer).position(0);
            GLES20.glVertexAttribPointer(this.glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(this.glAttribPosition);
            ((Buffer) textureBuffer).position(0);
            GLES20.glVertexAttribPointer(this.glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(this.glAttribTextureCoordinate);
            // With textureId -1 nothing new is bound, so both passes sample whatever texture is
            // already bound.
            if (textureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                GLES20.glUniform1i(this.glUniformTexture, 0);
            }
            onDrawArraysPre();
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.glAttribPosition);
            GLES20.glDisableVertexAttribArray(this.glAttribTextureCoordinate);
            // For 90 or 270 the frame uses texture 0 at outputWidth×outputHeight; any other value,
            // such as 0 or 180, uses texture 1 with the sides swapped.
            if (this.rotation == 90 || this.rotation == 270) {
                this.frameWidth = this.outputWidth;
                this.frameHeight = this.outputHeight;
                this.framebuffer = this.framebuffers[0];
            } else {
                this.frameWidth = this.outputHeight;
                this.frameHeight = this.outputWidth;
                this.framebuffer = this.framebuffers[1];
            }
            ((Buffer) vertexBuffer).position(0);
            // The offscreen pass takes its positions from defaultTextureBuffer rather than the
            // caller's vertexBuffer, so its image spans the full quad whatever vertices the caller
            // passed.
            GLES20.glVertexAttribPointer(this.glAttribPosition, 2, GLES20.GL_FLOAT, false, 0, this.defaultTextureBuffer);
            GLES20.glEnableVertexAttribArray(this.glAttribPosition);
            ((Buffer) this.outputTextureBuffer).clear();
            // Coordinates are rotated relative to baseRotation first and then flipped; the same
            // input texture, still bound to unit 0, is sampled again.
            this.outputTextureBuffer.put(flipTexCoords(rotateTexCoords(TextureCoordinates.DEFAULT_COORDS, this.rotation)));
            ((Buffer) this.outputTextureBuffer).position(0);
            GLES20.glVertexAttribPointer(this.glAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, this.outputTextureBuffer);
            GLES20.glEnableVertexAttribArray(this.glAttribTextureCoordinate);
            // The current framebuffer binding and viewport are saved so they can be restored after
            // the offscreen draw, leaving the caller's render target as it was.
            IntBuffer currentFramebuffer = IntBuffer.allocate(1);
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, currentFramebuffer);
            IntBuffer viewport = IntBuffer.allocate(4);
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // The viewport must match the chosen texture's size, or only part of it would be
            // written.
            GLES20.glViewport(0, 0, this.frameWidth, this.frameHeight);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(this.glAttribPosition);
            GLES20.glDisableVertexAttribArray(this.glAttribTextureCoordinate);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFramebuffer.get(0));
            GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        releaseFramebuffers();
        createFramebuffers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseFramebuffers();
    }

    private void createFramebuffers() {
        this.framebuffers = new int[2];
        this.textures = new int[2];
        GLES20.glGenFramebuffers(2, this.framebuffers, 0);
        GLES20.glGenTextures(2, this.textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.outputWidth, this.outputHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textures[1]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, this.outputHeight, this.outputWidth, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffers[1]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textures[1], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void releaseFramebuffers() {
        // Deletes the textures and framebuffers and nulls the arrays, so a second call does
        // nothing.
        if (this.textures != null) {
            GLES20.glDeleteTextures(this.textures.length, this.textures, 0);
            this.textures = null;
        }
        if (this.framebuffers != null) {
            GLES20.glDeleteFramebuffers(this.framebuffers.length, this.framebuffers, 0);
            this.framebuffers = null;
        }
    }

    /**
     * Copies the list, but not the PointF objects inside it.
     */
    public void setPoints(ArrayList<PointF> points) {
        this.points = new ArrayList(points);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setBaseRotation(int baseRotation) {
        this.baseRotation = baseRotation;
    }

    public void setDynamicRange(CLMakeupLiveFilter.LiveDynamicRangeMetadata dynamicRange) {
        this.dynamicRange.Copy(dynamicRange);
    }

    /**
     * Copies the fields into this filter's own FaceState, so the caller may keep reusing its
     * object.
     */
    public void setFaceState(FaceState faceState) {
        this.faceState.copyFrom(faceState);
    }

    /**
     * Permutes the four (x,y) vertex pairs by how far rotation is past baseRotation. Offsets of
     * +90, +180 and +270 each pick a fixed order, and any other value returns an unchanged copy.
     * With baseRotation 90, rotation 180 takes the first branch and 270 the second; 0 takes the
     * third, since (90+270)%360 is 0; and 90 takes the last.
     */
    protected float[] rotateTexCoords(float[] textureCoords, int rotation) {
        if (rotation == (this.baseRotation + 90) % 360) {
            return new float[]{textureCoords[4], textureCoords[5], textureCoords[0], textureCoords[1], textureCoords[6], textureCoords[7], textureCoords[2], textureCoords[3]};
        } else if (rotation == (this.baseRotation + 180) % 360) {
            return new float[]{textureCoords[6], textureCoords[7], textureCoords[4], textureCoords[5], textureCoords[2], textureCoords[3], textureCoords[0], textureCoords[1]};
        } else if (rotation == (this.baseRotation + 270) % 360) {
            return new float[]{textureCoords[2], textureCoords[3], textureCoords[6], textureCoords[7], textureCoords[0], textureCoords[1], textureCoords[4], textureCoords[5]};
        } else {
            return new float[]{textureCoords[0], textureCoords[1], textureCoords[2], textureCoords[3], textureCoords[4], textureCoords[5], textureCoords[6], textureCoords[7]};
        }
    }

    /**
     * Swaps the first two vertex pairs with the last two, keeping the order within each pair.
     */
    protected float[] flipTexCoords(float[] textureCoords) {
        return new float[]{textureCoords[4], textureCoords[5], textureCoords[6], textureCoords[7], textureCoords[0], textureCoords[1], textureCoords[2], textureCoords[3]};
    }

    /**
     * Must run on the GL thread after onDraw, since it reads the framebuffer and size that draw
     * selected; that framebuffer stays bound after it returns.
     */
    public CapturedFrame captureFrame() {
        CapturedFrame ret = new CapturedFrame();
        ret.width = this.frameWidth;
        ret.height = this.frameHeight;
        ret.points = new ArrayList(this.points);
        ret.dynamicRange.Copy(this.dynamicRange);
        ret.faceState.copyFrom(this.faceState);
        ret.pixels = new int[(this.frameWidth * this.frameHeight)];
        // Four bytes per RGBA pixel, read in native order so that each int holds one pixel.
        ByteBuffer buffer = ByteBuffer.allocateDirect((this.frameWidth * this.frameHeight) * 4);
        buffer.order(ByteOrder.nativeOrder());
        ((Buffer) buffer).position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer);
        GLES20.glReadPixels(0, 0, this.frameWidth, this.frameHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.asIntBuffer().get(ret.pixels);
        // Swap the red and blue channels
        for (int i = 0; i < this.frameWidth * this.frameHeight; i++) {
            // On a little-endian device, bytes R=0x11 G=0x22 B=0x33 A=0x44 load as 0x44332211. The
            // mask 0xFF00FF00 keeps alpha and green, and moving the low and third bytes across
            // gives 0x44112233, ordered alpha, red, green, blue.
            ret.pixels[i] = (ret.pixels[i] & -16711936) | ((ret.pixels[i] & 255) << 16) | ((ret.pixels[i] & 16711680) >> 16);
        }
        return ret;
    }
}
