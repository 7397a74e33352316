/*
 * Plays a recorded live stream full screen through LivePlayer and ties playback to the activity
 * lifecycle. onCreate wires the touch and key listeners, the media controller and the player, and
 * installs a process-wide cookie manager. handleIntent then reads the room info, builds the
 * audience adapter and the toolbar holder, and loads the thumbnail background. Playback starts
 * lazily: resumePlayback prepares the player from the intent's data URI when it is not prepared,
 * and otherwise only unmutes it, while pausing only mutes. Load errors are handed to a retry
 * runnable on the UI thread.
 */
package com.renvivel.ycl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;

import com.google.android.exoplayerfork.AspectRatioFrameLayout;
import com.google.android.exoplayerfork.util.Util;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.pages.live.AudienceAdapter;
import com.renvivel.ycl.pages.live.LivePlayer;
import com.renvivel.ycl.pages.live.LiveReplayListener;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

public class LiveReplayActivity extends BaseActivity implements LiveReplayListener
{

    /**
     * Shared by every instance. With ACCEPT_ORIGINAL_SERVER it keeps only cookies whose domain
     * matches the server that sent them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    static
    {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Filled in by startPlayback, either from the intent extra or from inference on the URI or
     * type.
     */
    private int contentType;

    LivePlayer player;

    MediaController mediaController;

    private AudienceAdapter presenter;

    private LiveRoomInfo replayInfo;

    private Uri mediaUri;

    private ReplayToolbarHolder controlsManager;

    /**
     * Last visibility requested through setControlsVisible, which toggleControls inverts.
     */
    private boolean controlsShown;

    private void initPresenter()
    {
        final Intent intent = getIntent();
        // A missing extra gives live id 0, and the adapter is still created with it.
        long liveId = intent.getLongExtra("INTENT_KEY_LIVE_ID", 0);
        presenter = AudienceAdapter.create(this, liveId);
    }

    private final boolean active = true;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(R.layout.activity_live_replay);

        final View contentView = findViewById(R.id.root);
        contentView.setOnTouchListener(new ReplayTouchListener(this));
        contentView.setOnKeyListener(new ReplayKeyListener(this));

        AspectRatioFrameLayout aspectRatioFrameLayout = (AspectRatioFrameLayout) findViewById(R.id.video_frame);

        mediaController = new KeyAwareMediaController(this);
        mediaController.setAnchorView(contentView);

        // The activity is passed as the LiveReplayListener, so load errors come back to
        // onLoadError. The player must exist before handleIntent, because ReplayToolbarHolder
        // receives it.
        player = LivePlayer.create(this, aspectRatioFrameLayout, mediaController, this);
        player.setDebugView(findViewById(R.id.status_view));

        // The default handler is process-wide, so it is replaced only when another handler is
        // installed. A recreated activity reuses the same static manager.
        if (CookieHandler.getDefault() != cookieManager)
        {
            CookieHandler.setDefault(cookieManager);
        }

        final Intent intent = getIntent();
        handleIntent(intent);
    }

    private void handleIntent(final Intent intent)
    {
        ActivityLauncher2.logIntent(intent);
        replayInfo = LiveRoomInfo.fromIntent(intent);

        initPresenter();
        
        controlsManager = new ReplayToolbarHolder(this, this, findViewById(R.id.controls_root), player);

        ImageView blurImg = (ImageView) findViewById(R.id.background_blur);
        UICImageView cleanImg = (UICImageView) findViewById(R.id.background_clean);
        // The background loads only when both image views exist and the room info has a thumbnail.
        // The change listener is attached before the URI is set, so the blur callback sees this
        // load.
        if (blurImg != null && cleanImg != null && replayInfo != null && replayInfo.thumbnail != null) {
            cleanImg.setImageChangeListener(new BlurImageCallback(this, cleanImg, blurImg));
            cleanImg.setImageURI(Uri.parse(replayInfo.thumbnail));
        }
    }

    @Override
    public void onNewIntent(final Intent intent)
    {
        // The old stream is released before the intent is swapped. handleIntent then rebuilds the
        // room info, adapter and toolbar holder, but it does not start playback; the following
        // lifecycle callbacks do that.
        player.release();
        setIntent(intent);

        handleIntent(getIntent());
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // From API 24 on, playback follows start/stop instead of resume/pause.
        if (Util.SDK_INT > 23)
        {
            resumePlayback();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // On API 23 and below, this is the trigger. On newer releases onStart has already resumed,
        // and this only retries when the player is still not prepared.
        if ((Util.SDK_INT <= 23 || !player.isPrepared()))
        {
            resumePlayback();
        }
    }

    private void startPlayback()
    {
        Intent intent = getIntent();

        mediaUri = intent.getData();
        // An explicit content-type extra wins. The inferred value is still computed first as the
        // default, from the "type" extra or from the URI's last path segment.
        contentType = intent.getIntExtra("INTENT_KEY_CONTENT_TYPE_EXTRA", inferContentType(mediaUri, intent.getStringExtra("type")));

        player.updateCaptionStyle();
        player.prepare(true, mediaUri, contentType);

        player.setMuted(false);
    }

    /**
     * Releases the player and shows the shutter only if the player is prepared, so calling it
     * twice has no further effect.
     */
    final void stopPlayback()
    {
        if (player.isPrepared())
        {
            player.release();
            player.showShutter();
        }
    }

    private void resumePlayback()
    {
        if (!player.isPrepared())
        {
            startPlayback();
        }
        else
        {
            player.setMuted(false);
        }
    }

    /**
     * Pausing keeps the prepared player and only mutes it, so resuming just unmutes without
     * preparing again.
     */
    private void pausePlayback()
    {
        if (player.isPrepared())
        {
            player.setMuted(true);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (Util.SDK_INT <= 23)
        {
            pausePlayback();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        
        if (Util.SDK_INT > 23)
        {
            pausePlayback();
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unlike stopPlayback, this releases the player and shows the shutter unconditionally.
        player.release();
        player.showShutter();
    }

    private void refreshControls() {
        // Passes whether track types 0, 1 and 2 exist, in that order, to the toolbar holder.
        controlsManager.setControlsVisibility(
                player.hasTracks(0),
                player.hasTracks(1),
                player.hasTracks(2)
        );
    }

    boolean onMenuItemSelected(final MenuItem item, final int trackType)
    {
        // Track items are in group 1, their ids start at 2.
        final boolean hasGroup = item.getGroupId() == 1;
        // For example, item id 5 in group 1 selects index 3. Items outside group 1, or a null
        // player, return false so the menu event goes unhandled.
        final int rendererType = item.getItemId() - 2;
        if (player != null && hasGroup)
        {
            player.selectTrack(trackType, rendererType);
            return true;
        }
        return false;
    }

    final void toggleControls()
    {
        setControlsVisible(!controlsShown);
    }

    private void setControlsVisible(final boolean visible)
    {
        // The panel and the debug view show only in debug mode, and otherwise they are forced
        // hidden. The media controller follows the visible flag in both cases.
        if (Globals.isDebugMode()) {
            refreshControls();
            controlsManager.setPanelVisibility(visible);
            player.setDebugVisible(visible);
        } else {
            controlsManager.setPanelVisibility(false);
            player.setDebugVisible(false);
        }

        if (visible)
        {
            mediaController.show();
        }
        else
        {
            mediaController.hide();
        }

        controlsShown = visible;
    }

    private static int inferContentType(final Uri uri, final String fileExtension)
    {
        // A non-empty type such as "mp4" is turned into ".mp4". A null or empty type falls back to
        // the URI's last path segment, so the URI is read only in that case.
        String lastPathSegment = !TextUtils.isEmpty(fileExtension) ? "." + fileExtension : uri.getLastPathSegment();
        return Util.inferContentType(lastPathSegment);
    }

    // LiveReplayListener

    @Override
    public void onLoadError(final int bufferedSerial, final IOException e, int repeatErrorTimes)
    {
        Globals.logMessage(e.getClass().getSimpleName() + ", onLoadError:" + repeatErrorTimes);

        // The retry is run through runOnUiThread together with the repeat count. How it retries is
        // left to ReplayRetryRunnable.
        runOnUiThread(new ReplayRetryRunnable(this, repeatErrorTimes));
    }

    @Override
    public void onPlayerStateChanged (final int playerState) { }

    final void showNoNetworkDialog()
    {
        // Single confirm button whose click is handled by ReplayBackClickListener.
        final MessageButton positiveButton = new MessageButton
                (
                        Globals.getAppContext().getString(R.string.ycl_dialog_confirm),
                        new ReplayBackClickListener(this),
                        true,
                        MessageButton.highlightTextColor
                );

        new SimpleMessageDialogBuilder(this, true)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(positiveButton)
                .setMessage(Globals.getAppContext().getString(R.string.ycl_no_network_fail), MessageButton.defaultTextColor)
                .build()
                .show();
    }
}
