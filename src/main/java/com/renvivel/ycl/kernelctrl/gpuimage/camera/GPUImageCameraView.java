/*
 * Camera preview surface that exposes the inherited gpuImage and forwards frame-available and
 * framerate listeners to it and its renderer.
 */
package com.renvivel.ycl.kernelctrl.gpuimage.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.torletro.clgpuimage.FilterRenderer;
import com.torletro.clgpuimage.GPUImage;
import com.torletro.clgpuimage.GPUImageGLSurfaceView;
import com.torletro.clgpuimage.OnCameraFrameAvailableListener;
import com.torletro.clgpuimage.RenderFramerateListener;

public class GPUImageCameraView extends GPUImageGLSurfaceView {
	public GPUImageCameraView(Context context) {
		super(context);
	}

	public GPUImageCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCameraFrameAvailableListener(OnCameraFrameAvailableListener listener) {
		gpuImage.setOnCameraFrameAvailableListener(listener);
	}

	public GPUImage getGPUImage() {
		return gpuImage;
	}

	public void setRenderFramerateListener(RenderFramerateListener aListener) {
		// The framerate listener is silently dropped when gpuImage or its renderer does not exist
		// yet, so callers must set it after both are created.
		if (gpuImage == null)
			return;
		FilterRenderer filterRenderer = gpuImage.getRenderer();
		if (filterRenderer == null)
			return;
		filterRenderer.setRenderFramerateListener(aListener);
	}
}
