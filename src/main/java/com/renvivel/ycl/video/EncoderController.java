/*
 * Front end for the encoder handler. Numbered commands are posted to its looper, and the numbers
 * map to the cases in EncoderHandler.handleMessage. It also offers one blocking setup call.
 */
package com.renvivel.ycl.video;

import android.opengl.EGLContext;
import android.os.Looper;

import com.google.common.base.Throwables;

import java.util.concurrent.FutureTask;

class EncoderController {
    final LiveRecordingFilter filter;
    final EncoderHandler handler;
    final SampleTimer stats;
    final FrameTimeListener timeListener;
    final RecordingListener listener;

    public EncoderController(LiveRecordingFilter filter, Looper looper, SampleTimer stats,
                             FrameTimeListener timeListener, RecordingListener listener) {
        this.filter = filter;
        this.stats = stats;
        this.timeListener = timeListener;
        this.listener = listener;
        handler = new EncoderHandler(filter, looper, this.stats, this.timeListener, this.listener);
    }

    public void sendCommand(int command) {
        handler.sendMessage(handler.obtainMessage(command));
    }

    public void sendCommandWithData(int command, Object data) {
        handler.sendMessage(handler.obtainMessage(command, data));
    }

    /**
     * Posts an EglSetupTask and blocks the caller until initEncoder has run on the looper thread.
     * So it must not be called from that thread, or get would wait forever. initEncoder reports
     * its own setup failures to the listener, and anything get throws is rethrown unchecked.
     */
    public void runAndWait(int videoWidth, int videoHeight, EGLContext eglContext) {
        FutureTask<Void> task = new FutureTask<>(new EglSetupTask(this, eglContext, videoWidth, videoHeight), null);
        handler.post(task);
        try {
            task.get();
        } catch (Throwable t) {
            throw Throwables.propagate(t);
        }
    }

}
