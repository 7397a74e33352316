/*
 * Receives recording failures; NO_OP is a shared instance that ignores them.
 */
package com.renvivel.ycl.camera;

public interface RecordingErrorListener {
    public static RecordingErrorListener NO_OP = new NoOpRecordingErrorListener();
    void onError(Exception exception);
}
