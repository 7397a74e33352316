/*
 * Plays a live stream through ExoPlayerWrapper and renders it onto the TextureView found in the
 * given AspectRatioFrameLayout. Instances come from create(), which substitutes a no-op listener
 * when none is given. prepare() builds the wrapper and its media source on first use and attaches
 * this object as metadata, track, state and text listener, along with an EventLogger and a debug
 * helper. release() tears these down while keeping the playback position for the next prepare().
 * The Surface is created and destroyed by the TextureView callbacks and handed to the player
 * whenever both exist. Video size callbacks either set the layout's aspect ratio or rotate
 * landscape video with a matrix, and state, load and error callbacks update the debug text, a
 * toast and the LiveReplayListener.
 */
package com.renvivel.ycl.pages.live;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayerfork.AspectRatioFrameLayout;
import com.google.android.exoplayerfork.ExoPlaybackException;
import com.google.android.exoplayerfork.MediaCodecTrackRenderer;
import com.google.android.exoplayerfork.MediaCodecUtil;
import com.google.android.exoplayerfork.MediaFormat;
import com.google.android.exoplayerfork.audio.AudioTrack;
import com.google.android.exoplayerfork.drm.UnsupportedDrmException;
import com.google.android.exoplayerfork.metadata.id3.GeobFrame;
import com.google.android.exoplayerfork.metadata.id3.Id3Frame;
import com.google.android.exoplayerfork.metadata.id3.PrivFrame;
import com.google.android.exoplayerfork.metadata.id3.TxxxFrame;
import com.google.android.exoplayerfork.text.CaptionStyleCompat;
import com.google.android.exoplayerfork.text.Cue;
import com.google.android.exoplayerfork.text.SubtitleLayout;
import com.google.android.exoplayerfork.util.DebugTextViewHelper;
import com.google.android.exoplayerfork.util.Util;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.playback.BandwidthMeter;
import com.renvivel.ycl.playback.EventLogger;
import com.renvivel.ycl.playback.player.DashSource;
import com.renvivel.ycl.playback.player.ExoPlayerWrapper;
import com.renvivel.ycl.playback.player.ExtractorSource;
import com.renvivel.ycl.playback.player.MediaSource;
import com.renvivel.ycl.playback.player.MetadataListener;
import com.renvivel.ycl.playback.player.PlayerStateListener;
import com.renvivel.ycl.playback.player.RendererEventListener;
import com.renvivel.ycl.playback.player.SmoothStreamingSource;
import com.renvivel.ycl.playback.player.TextListener;
import com.renvivel.ycl.playback.player.TrackSource;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A player that plays media using {@link com.renvivel.ycl.playback.player.ExoPlayerWrapper}.
 */
public class LivePlayer implements TextureView.SurfaceTextureListener, TrackSource, PlayerStateListener, TextListener, MetadataListener, RendererEventListener {


    /**
     * Shared fallback for create() when the caller passes null, so callback is never null in
     * onStateChanged and onLoadError.
     */
    private static final LiveReplayListener defaultCallback = new NoOpPlayerCallback();
    /**
     * Held weakly; createMediaSource and the caption lookups dereference it, so they need the
     * context to still be alive.
     */
    private WeakReference<Context> contextRef;

    public final TextureView textureView;
    public final AspectRatioFrameLayout aspectRatioLayout;
    private View controlsView;
    private LiveReplayListener callback;


    private int contentType;
    private Uri uri;
    private final MediaController controller;
    private TextView stateTextView;

    private DebugTextViewHelper debugHelper;
    private Surface surface;

    // For backgrounding.
    private long playbackPosition;
    /**
     * Counts load errors since the player last reported state 4 (ready), where it is reset to 0;
     * the running count is passed to the listener on each onLoadError.
     */
    private int retryCount;

    // Shown until the first frame is rendered.
    private final View shutter;

    private TextView debugTextView;
    private final SubtitleLayout subtitleLayout;
    private ExoPlayerWrapper player;
    private EventLogger eventLogger;
    /**
     * True when the wrapper still needs player.prepare(): set when a new wrapper is built and
     * after any player error, and cleared once prepare() has called it.
     */
    private boolean needsPrepare;

    /**
     * Last size reported by onVideoSizeChanged; both start at 0, so getRotation returns ROTATE_0
     * until a size arrives.
     */
    private int videoWidth;
    private int videoHeight;


    /**
     * @param context    The owning context
     * @param rootLayout The root AspectRatioFrameLayout that shall hold the player views.
     *                   It should contain three children: textureView, shutter and subtitles.
     * @param controller A media controller, may be null.
     * @param callback   The listener to be notified about events.
     */
    private LivePlayer(final Context context,
                       final AspectRatioFrameLayout rootLayout,
                       final MediaController controller,
                       final LiveReplayListener callback) {
        this.contextRef = new WeakReference<>(context);
        this.controller = controller;

        this.aspectRatioLayout = rootLayout;

        this.textureView = (TextureView) aspectRatioLayout.findViewById(R.id.texture_view);
        this.textureView.setSurfaceTextureListener(this);

        this.shutter = aspectRatioLayout.findViewById(R.id.shutter);
        this.subtitleLayout = (SubtitleLayout) aspectRatioLayout.findViewById(R.id.subtitles);
        this.callback = callback;
    }

    public static LivePlayer create(final Context context,
                                    final AspectRatioFrameLayout rootLayout,
                                    final MediaController controller,
                                    final LiveReplayListener callback) {

        return new LivePlayer(context, rootLayout, controller, callback == null ? defaultCallback : callback);
    }

    /**
     * Must be called before setDebugVisible and before the first state change, because both use
     * the views looked up here; calling it before prepare() also gives the debug helper its text
     * view.
     */
    public void setDebugView(final View view) {
        this.controlsView = view;
        this.debugTextView = (TextView) view.findViewById(R.id.debug_text_view);
        this.stateTextView = (TextView) view.findViewById(R.id.player_state_view);
    }

    /**
     * True between prepare() and release(), because the wrapper reference is only set and cleared
     * there.
     */
    public boolean isPrepared() {
        return player != null;
    }

    /**
     * When a wrapper already exists, the new uri and contentType are only stored; the media source
     * is not rebuilt until release() and another prepare().
     */
    public void prepare(boolean playWhenReady, Uri uri, int contentType) {
        this.uri = uri;
        this.contentType = contentType;
        if (player == null) {
            player = new ExoPlayerWrapper(createMediaSource());
            player.addMetadataListener(this);
            player.addTrackSource(this);
            player.addPlayerStateListener(this);
            // Resumes from the position saved by the last release(), or from 0 on first use.
            player.seekTo(playbackPosition);
            needsPrepare = true;
            if (controller != null) {
                controller.setMediaPlayer(player.getPlayer());
                controller.setEnabled(true);
            }
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addMetadataListener(eventLogger);
            player.addTextListener(this);
            player.addPlaybackStatsListener(eventLogger);

            debugHelper = new DebugTextViewHelper(player, debugTextView);
            debugHelper.start();
        }
        // onPlayerError sets needsPrepare, so calling prepare() again after an error re-prepares
        // the existing wrapper instead of building a new one.
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // surface is null until onSurfaceTextureAvailable, which also sets it on the player if the
        // player already exists, so the texture and prepare() may come in either order.
        player.setSurface(surface);
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Saves the position before the wrapper is released so a later prepare() can seek back to it;
     * a second call finds player null and does nothing.
     */
    public void release() {
        if (player != null) {
            debugHelper.stop();
            debugHelper = null;
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    public void showShutter() {
        shutter.setVisibility(View.VISIBLE);
    }

    public void setMuted(boolean muted) {
        // Needs a prepared player; unlike hasTracks, it does not check for null.
        player.setMuted(muted);
    }

    /**
     * Reports false before prepare() and after release(), as well as when the type has no tracks.
     */
    public boolean hasTracks(final int trackType) {
        if (player != null && player.getTrackCount(trackType) > 0) {
            return true;
        }
        return false;
    }

    /**
     * These TrackSource methods pass straight to the wrapper and, like selectTrack, need
     * isPrepared() to be true.
     */
    @Override
    public int getTrackCount(int trackType) {
        return player.getTrackCount(trackType);
    }

    @Override
    public MediaFormat getTrackFormat(int trackType, int errorOutDuration) {
        return player.getTrackFormat(trackType, errorOutDuration);
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return player.getSelectedTrack(trackType);
    }


    public void selectTrack(int type, int index) {
        player.selectTrack(type, index);
    }


    /**
     * Chooses the source by contentType: 1 builds a DashSource with a new BandwidthMeter, 2 a
     * SmoothStreamingSource, and 3 an ExtractorSource from the Uri. Any other value throws
     * IllegalStateException out of prepare().
     */
    private MediaSource createMediaSource() {
        String userAgent = Util.getUserAgent(contextRef.get(), "ExoPlayerDemo");
        MediaSource mediaSource;
        switch (contentType) {
            case 2: {
                mediaSource = new SmoothStreamingSource(contextRef.get(), userAgent, uri.toString());
                break;
            }
            case 1: {
                mediaSource = new DashSource(contextRef.get(), userAgent, uri.toString(), new BandwidthMeter());
                break;
            }
            case 3: {
                mediaSource = new ExtractorSource(contextRef.get(), userAgent, uri);
                break;
            }
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }

        return mediaSource;
    }

    /**
     * On API 19 and above, the style and font scale come from the system CaptioningManager; below
     * that, the default style and a scale of 1 are used.
     */
    public void updateCaptionStyle() {
        float fontScale;
        CaptionStyleCompat captionStyleCompat;
        if (Util.SDK_INT >= 19) {
            captionStyleCompat = getCaptionStyle();
            fontScale = getCaptionFontScale();
        } else {
            captionStyleCompat = CaptionStyleCompat.DEFAULT;
            fontScale = 1;
        }

        subtitleLayout.setStyle(captionStyleCompat);
        // The base fraction 0.0533 is multiplied by the font scale, so a scale of 1.5 gives
        // 0.07995.
        subtitleLayout.setFractionalTextSize(fontScale * 0.0533F);
    }


    /**
     * Switches the three views from setDebugView between VISIBLE and GONE.
     */
    public void setDebugVisible(boolean debug) {
        if (debug) {
            controlsView.setVisibility(View.VISIBLE);
            debugTextView.setVisibility(View.VISIBLE);
            stateTextView.setVisibility(View.VISIBLE);
        } else {
            controlsView.setVisibility(View.GONE);
            debugTextView.setVisibility(View.GONE);
            stateTextView.setVisibility(View.GONE);
        }
    }

    // Internal methods


    @TargetApi(19)
    private float getCaptionFontScale() {
        CaptioningManager captioningManager =
                (CaptioningManager) contextRef.get().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    private CaptionStyleCompat getCaptionStyle() {
        CaptioningManager captioningManager =
                (CaptioningManager) contextRef.get().getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    @Override
    public void onCues(List<Cue> cues) {
        subtitleLayout.setCues(cues);
    }

    @Override
    public void onMetadata(List<Id3Frame> id3Frames) {
        for (Id3Frame id3Frame : id3Frames) {
            if (id3Frame instanceof TxxxFrame) {
                TxxxFrame txxxFrame = (TxxxFrame) id3Frame;
                Log.i("LivePlayer", String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        txxxFrame.id, txxxFrame.description, txxxFrame.value));
            } else if (id3Frame instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) id3Frame;
                Log.i("LivePlayer", String.format("ID3 TimedMetadata %s: owner=%s",
                        privFrame.id, privFrame.owner));
            } else if (id3Frame instanceof GeobFrame) {
                GeobFrame geobFrame = (GeobFrame) id3Frame;
                Log.i("LivePlayer", String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        geobFrame.id, geobFrame.mimeType, geobFrame.filename, geobFrame.description));
            } else {
                Log.i("LivePlayer", String.format("ID3 TimedMetadata %s", id3Frame.id));
            }
        }
    }


    /**
     * Labels the numeric playback state for the debug view: state 4 with playWhenReady true shows
     * "playWhenReady=true, playbackState=ready", and values outside 1 to 5 show unknown.
     */
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case 3:
                text += "buffering";
                break;
            case 5:
                text += "ended";
                break;
            case 1:
                text += "idle";
                break;
            case 2:
                text += "preparing";
                break;
            case 4:
                text += "ready";
                // Reaching ready starts the count of load failures over, so the next onLoadError
                // reports 1.
                retryCount = 0;
                break;
            default:
                text += "unknown";
                break;
        }
        stateTextView.setText(text);
        // The listener receives the raw state number, not the label.
        callback.onPlayerStateChanged(playbackState);
    }

    /**
     * Only DRM failures and decoder initialization failures wrapped in ExoPlaybackException
     * produce a toast; other errors show nothing. In every case needsPrepare is set, so the next
     * prepare() call re-prepares.
     */
    @Override
    public void onPlayerError(Exception e) {
        String errorString = null;
        Globals globals = Globals.getInstance();
        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
            // Below API 18, DRM is reported as not supported; otherwise reason 1 selects the
            // unsupported-scheme message and any other reason the unknown one.
            errorString = globals.getString(Util.SDK_INT < 18 ? R.string.error_drm_not_supported
                    : unsupportedDrmException.reason == 1
                    ? R.string.error_drm_unsupported_scheme : R.string.error_drm_unknown);
        } else if (e instanceof ExoPlaybackException
                && e.getCause() instanceof MediaCodecTrackRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            MediaCodecTrackRenderer.DecoderInitializationException decoderInitializationException =
                    (MediaCodecTrackRenderer.DecoderInitializationException) e.getCause();
            // A null decoderName means no decoder was found: for example, secureDecoderRequired
            // with mime type video/avc gives error_no_secure_decoder formatted with video/avc. A
            // non-null name means the named decoder failed to start.
            if (decoderInitializationException.decoderName == null) {
                if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                    errorString = globals.getString(R.string.error_querying_decoders);
                } else if (decoderInitializationException.secureDecoderRequired) {
                    errorString = globals.getString(R.string.error_no_secure_decoder,
                            decoderInitializationException.mimeType);
                } else {
                    errorString = globals.getString(R.string.error_no_decoder,
                            decoderInitializationException.mimeType);
                }
            } else {
                errorString = globals.getString(R.string.error_instantiating_decoder,
                        decoderInitializationException.decoderName);
            }
        }
        if (errorString != null) {
            Toast.makeText(globals.getApplicationContext(), errorString, Toast.LENGTH_LONG).show();
        }
        needsPrepare = true;
    }

    /**
     * Landscape video gets ROTATE_90 and anything else ROTATE_0: 1280x720 gives ROTATE_90, while
     * 720x1280 and 1000x1000 give ROTATE_0.
     */
    public Rotation getRotation() {
        return videoWidth > videoHeight ? Rotation.ROTATE_90 : Rotation.ROTATE_0;
    }

    /**
     * Only the 90 and 270 cases change the TextureView transform; other rotations leave the
     * current matrix in place.
     */
    private void applyRotation(Rotation rotation, final int viewWidth, final int viewHeight) {
        final Matrix matrix = new Matrix();
        final float pivotX = viewWidth / 2f;
        final float pivotY = viewHeight / 2f;

        switch (rotation) {
            case ROTATE_90:
            case ROTATE_270:
                // Rotation and scale share the view center as pivot, so the picture stays
                // centered. The x scale works out to viewWidth/viewHeight and the y scale to
                // videoWidth/videoHeight: a 1080x1920 view with 1280x720 video gives 0.5625 and
                // about 1.778.
                matrix.postRotate(rotation.degree, pivotX, pivotY);
                matrix.postScale(1f / ((float) viewHeight / (float) viewWidth), (float) videoWidth / (float) videoHeight, pivotX, pivotY);
                textureView.setTransform(matrix);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // A reported video size is taken as the first rendered frame, so the shutter is hidden
        // here.
        shutter.setVisibility(View.GONE);

        this.videoWidth = width;
        this.videoHeight = height;

        final Rotation rotation = getRotation();
        if (rotation != Rotation.ROTATE_0) {
            // Uses the layout's measured size; onSurfaceTextureSizeChanged applies the rotation
            // again with the texture size whenever that changes.
            applyRotation(rotation, aspectRatioLayout.getMeasuredWidth(), aspectRatioLayout.getMeasuredHeight());
        } else {
            // The aspect ratio is width times pixel ratio over height, so 1080x1920 with a pixel
            // ratio of 1 gives 0.5625; a height of 0 falls back to 1 instead of dividing by zero.
            aspectRatioLayout.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height, true);
        }
    }

    @Override
    public void onDroppedFrames(int count, long elapsed, long nowMs) {

    }

    // SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The Surface wrapping the texture is kept for later prepare() calls and is passed to the
        // player now if one already exists.
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // Only rotated video depends on the view size, so ROTATE_0 needs no work here.
        final Rotation rotation = getRotation();
        if (rotation != Rotation.ROTATE_0) {
            applyRotation(rotation, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface is released so it stops rendering into it;
        // returning true lets the TextureView release the SurfaceTexture itself.
        if (player != null) {
            player.clearSurface();
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Do nothing.
    }

    @Override
    public void onDrmError(Exception e) {

    }

    @Override
    public void onAudioInitError(AudioTrack.InitializationException e) {

    }

    @Override
    public void onAudioWriteError(AudioTrack.WriteException e) {

    }

    @Override
    public void onDecoderInitError(MediaCodecTrackRenderer.DecoderInitializationException e) {

    }

    @Override
    public void onCryptoError(MediaCodec.CryptoException e) {

    }

    @Override
    public void onLoadError(int e, IOException e1) {
        // retryCount is raised before notifying, so the first failure after ready reaches the
        // listener as 1.
        this.retryCount++;
        this.callback.onLoadError(e, e1, retryCount);
    }

    @Override
    public void onVideoError(Exception e) {

    }

    /**
     * Tracks the rotation that needs to be applied to the video playback.
     */
    public enum Rotation {
        ROTATE_0(0),
        ROTATE_90(90),
        ROTATE_180(180),
        ROTATE_270(270);

        /**
         * Kept as a float so applyRotation can pass it straight to Matrix.postRotate.
         */
        final float degree;

        private Rotation(float degree) {
            this.degree = degree;
        }

    }
}
