/*
 * Measures GPU rendering speed with a GpuBenchmarkRenderer on a GLSurfaceView, and picks a camera
 * preview size and video bit rate from a CPU score. startBenchmark runs a BenchmarkTask on the
 * thread pool, and stop() halts the renderer. findBestSizeConfig tries the predefined profiles
 * from largest to smallest, then falls back to the supported size whose area is nearest 640x480.
 */
package com.renvivel.ycl.camera;

import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;

import com.google.common.collect.ImmutableList;
import com.renvivel.ycl.utility.GpuBenchmarkRenderer;
import com.pf.common.utility.Log;

import java.util.List;

/**
 * Run GPU and Camera benchmark to determine the camera setting.
 */
public class LiveMakeupBenchmark {
    private static final String TAG = "LiveMakeupBenchmark";
    private final GpuBenchmarkRenderer renderer;
    final GLSurfaceView surfaceView;
    final BenchmarkCallback listener;
    boolean running;

    /**
     * Holds the enum values in declaration order, largest first, so the first profile that matches
     * is the largest one that meets the fps threshold.
     */
    private static final List<EncodingProfile> PROFILES = new ImmutableList.Builder<EncodingProfile>().add(EncodingProfile.values()).build();
    /**
     * The last profile, PREVIEW_640_480, whose area and bit rate the fallback search uses.
     */
    private static final EncodingProfile smallestProfile = PROFILES.get(PROFILES.size() - 1);

    public LiveMakeupBenchmark(GLSurfaceView surfaceView, BenchmarkCallback listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
        // GLSurfaceView needs the client version set before setRenderer is called.
        surfaceView.setEGLContextClientVersion(2);
        renderer = new GpuBenchmarkRenderer();
        surfaceView.setRenderer(renderer);
        renderer.setSurfaceView(surfaceView);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Run a series of benchmark in background.
     */
    public void startBenchmark() {
        running = false;
        new BenchmarkTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stops the effect rendering that measureGpuPerformance started.
     */
    public void stop() {
        running = false;
        renderer.stop();
    }

    /**
     * Rough estimation of live make up FPS
     */
    final float measureGpuPerformance() {
        renderer.setRenderSize(1280, 720);
        renderer.start();     // start effect rendering
        try {
            Thread.sleep(2500);
        } catch (InterruptedException e) {
            Log.error(TAG, "CheckGPUPerformance", e);
        }
        // The frames counted over the 2.5 s sleep give frames per second, which are then scaled by
        // 0.35; for example, 250 frames gives 100 fps and returns 35.
        return renderer.getFrameCount() / 2.5f * 0.35f;
    }

    private static PreviewConfig findExactSizeConfig(List<Camera.Size> supportedSizes, int width, int height, float cpuBenchmarkScore,
                                                     float fpsThreshold) {
        for (int i = 0, size = supportedSizes.size(); i < size; ++i) {
            final Camera.Size supportSize = supportedSizes.get(i);

            if (supportSize.width == width && supportSize.height == height) {
                // Scales the CPU score by the 1280x720 area relative to this size. With a score of
                // 30, 1440x1080 gives about 17.8 and 1280x960 gives 22.5, so with a threshold of
                // 20 only the second passes.
                float estimatedFps = 1280 * 720 * cpuBenchmarkScore / (width * height);
                if (estimatedFps >= fpsThreshold) {
                    return new PreviewConfigBuilder().setSize(supportSize).setFps(estimatedFps).build();
                }
            }
        }
        // Returns null when the size isn't supported or when its estimate falls below the
        // threshold.
        return null;
    }

    /**
     * Find the best camera configuration for live makeup.
     *
     * @param supportedSizes    Sizes support by the camera
     * @param cpuBenchmarkScore CPU benchmark score
     * @return The best camera configuration
     */
    public static PreviewConfig findBestSizeConfig(List<Camera.Size> supportedSizes,
                                                   float cpuBenchmarkScore, float fpsThreshold) {

        // Try the predefined resolutions if any
        for (EncodingProfile profile : PROFILES) {
            PreviewConfig config = findExactSizeConfig(supportedSizes, profile.width, profile.height, cpuBenchmarkScore,
                    fpsThreshold);
            if (config != null) {
                // The matched size keeps its estimated fps and takes the profile's bit rate.
                return new PreviewConfigBuilder(config).setBitrate(profile.videoBitRate).build();
            }
        }

        // Fall back to find resolution closest to (640, 480)
        int minDiff = Integer.MAX_VALUE;
        PreviewConfig bestConfig = null;
        for (Camera.Size size : supportedSizes) {
            // The fps threshold is not checked here. Because the comparison is strict, the first
            // of several equally close sizes wins, and an empty list leaves bestConfig null.
            int diff = Math.abs(size.width * size.height - smallestProfile.width * smallestProfile.height);
            if (diff < minDiff) {
                minDiff = diff;
                bestConfig = new PreviewConfigBuilder().setSize(size).setBitrate(smallestProfile.videoBitRate).build();
            }
        }
        return bestConfig;
    }

    /**
     * Predefined Camera Preview resolution.
     */
    enum EncodingProfile {
        PREVIEW_1440_1080(1440, 1080, 5000000),
        PREVIEW_1280_960(1280, 960, 5000000),
        PREVIEW_1280_720(1280, 720, 4000000),
        PREVIEW_1024_768(1024, 768, 3500000),
        PREVIEW_960_720(960, 720, 3000000),
        PREVIEW_800_600(800, 600, 2500000),
        PREVIEW_640_480(640, 480, 1500000);

        final int width;
        final int height;
        final int videoBitRate;

        EncodingProfile(int width, int height, int videoBitRate) {
            this.width = width;
            this.height = height;
            this.videoBitRate = videoBitRate;
        }
    }
}
