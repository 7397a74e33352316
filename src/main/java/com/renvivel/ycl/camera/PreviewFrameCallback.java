/*
 * Turns each camera preview frame into a FrameData for the makeup session. It stamps the frame
 * with a recording timestamp, crops it to a centered square if forced, crops it again to 16:9 and
 * enqueues it. The render frame-rate listener is attached only on the first frame.
 */
package com.renvivel.ycl.camera;

import android.graphics.Rect;
import android.hardware.Camera;

import com.renvivel.ycl.utility.AspectRatios;

class PreviewFrameCallback implements Camera.PreviewCallback {
    final CameraController controller;
    final int width;
    final int height;
    private boolean firstFrame;

    PreviewFrameCallback(CameraController controller, int width, int height) {
        this.controller = controller;
        this.width = width;
        this.height = height;
        firstFrame = true;
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (firstFrame) {
            firstFrame = false;
            // Only the first frame attaches the listener; later frames skip this step.
            controller.glView.setRenderFramerateListener(controller.renderCallback);
        }

        controller.recordingHelper.onPreviewStarted();
        // The value stays -1 for frames taken while recording is inactive; otherwise
        // System.nanoTime() / 1000 gives microseconds.
        long timestampUs = -1;
        if (controller.recordingHelper.getStatus().isActive()) {
            // Convert it to microsecond
            timestampUs = System.nanoTime() / 1000;
        }

        FrameData frameData = new FrameData();
        frameData.data = bytes;
        frameData.width = width;
        frameData.height = height;
        frameData.output = controller.recordingHelper.getFrameConsumer();
        frameData.timestamp = timestampUs;
        // Crop to square size if preview should be square.
        if (CameraController.forceSquarePreview) {
            // Example for 1280x720: the offset is 280, which keeps columns 280 to 1000 and leaves
            // a 720x720 square.
            int offset = (width - height) / 2;
            Rect srcRect = new Rect(offset, 0, offset + height, height);
            bytes = CameraUtils.crop(bytes, width, height, srcRect);
            frameData.data = bytes;
            frameData.width = srcRect.width();
            frameData.height = srcRect.height();
        }
        // Crop to a 16:9 area
        Rect adjustedCropSize = new Rect();
        // Fits a 16:9 rectangle inside the current frame width and height; alignCropRect adjusts it
        // before the crop.
        AspectRatios.fitAspectRatio(frameData.width, frameData.height, 16, 9)
                .round(adjustedCropSize);
        // The 16:9 fit uses the width and height left after any square crop, so this second crop
        // is cut from the square bytes rather than the full frame.
        CameraUtils.alignCropRect(adjustedCropSize);
        bytes = CameraUtils.crop(bytes, frameData.width, frameData.height, adjustedCropSize);
        frameData.data = bytes;
        frameData.width = adjustedCropSize.width();
        frameData.height = adjustedCropSize.height();

        controller.sessionHelper.enqueueFrame(frameData);
    }
}
