/*
 * Holds a private copy of one encoded codec output buffer, so the chunk outlives the codec's
 * buffer. The bytes are copied into a direct buffer with offset 0.
 */
package com.renvivel.ycl.video;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

class EncodedChunk {
    public ByteBuffer data;
    public MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public EncodedChunk(ByteBuffer srcData, MediaCodec.BufferInfo srcInfo) {
        info.flags = srcInfo.flags;
        // End-of-stream chunks carry only their flags, with zero size and time.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            data = ByteBuffer.allocateDirect(1);
            info.offset = 0;
            info.size = 0;
            info.presentationTimeUs = 0;
        } else {
            info.offset = 0;
            info.size = srcInfo.size;
            info.presentationTimeUs = srcInfo.presentationTimeUs;
            data = ByteBuffer.allocateDirect(info.size);
            ((Buffer) data).position(0);
            ((Buffer) data).limit(info.size);

            // The source's position and limit are saved and then restored after the copy, so the
            // caller's view of the buffer is unchanged.
            int srcPos = srcData.position();
            int srcLimit = srcData.limit();
            ((Buffer) srcData).position(srcInfo.offset);
            ((Buffer) srcData).limit(srcInfo.offset + srcInfo.size);

            data.put(srcData);

            ((Buffer) srcData).position(srcPos);
            ((Buffer) srcData).limit(srcLimit);
        }
    }
}
