/*
 * A recording error listener that ignores every error; it is the NO_OP default.
 */
package com.renvivel.ycl.camera;

final class NoOpRecordingErrorListener implements RecordingErrorListener {

    @Override
    public void onError(Exception exception) {
        // do nothing
    }
}
