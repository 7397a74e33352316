/*
 * Writes one debug line, tagged with anchor, that lists the texture id and both buffers as
 * formatted by FloatBufferFormatter.
 */
package com.renvivel.appnav;

import com.pf.common.utility.Log;

import java.nio.FloatBuffer;

public final class GlDrawLogger {
    public static void logDraw(String anchor, int textId, FloatBuffer cubeBuffer, FloatBuffer textBuffer) {
        Log.debug(anchor, "onDraw texture:" + textId + " cubeBuffer:" + FloatBufferFormatter.format(cubeBuffer) + " textureBuffer:" + FloatBufferFormatter.format(textBuffer));
    }
}
