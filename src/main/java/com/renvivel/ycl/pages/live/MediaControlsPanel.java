/*
 * Builds the player's track and logging controls: four buttons each open a popup menu anchored at
 * the button, listing video, audio or text tracks from a track source, or a logging level. A track
 * menu holds an Off item plus one item per track in one single-choice group with the current track
 * ticked. Its clicks pass through a chained listener to onTrackMenuItemClick, which subclasses
 * override to apply the choice. The audio menu puts a background-audio toggle before its tracks.
 * Track labels join resolution, language, channels, bitrate and id parts, leaving out any that are
 * unknown.
 */
package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.google.android.exoplayerfork.MediaFormat;
import com.google.android.exoplayerfork.util.MimeTypes;
import com.google.android.exoplayerfork.util.VerboseLogUtil;
import com.renvivel.appnav.R;
import com.renvivel.ycl.playback.player.TrackSource;

import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class MediaControlsPanel
{

    /**
     * One group for every track item, so setGroupCheckable makes them a single-choice set.
     */
    private static final int MENU_GROUP_TRACKS = 1;

    /**
     * Item id of the Off entry; track i gets id TRACK_ENABLED_NOT_ADAPTIVE + i, so track ids start
     * at 2 and never clash with Off.
     */
    private static final int TRACK_DISABLED = 1;

    private static final int TRACK_ENABLED_NOT_ADAPTIVE = 2;

    /**
     * Held weakly so the panel does not keep the context alive; each show method returns early
     * once the context is gone.
     */
    private WeakReference<Context> contextRef;

    private final TrackSource trackSelection;

    private final View panel;

    private final Button videoButton;

    private final Button audioButton;

    private final Button textButton;

    private final Button loggingButton;

    /**
     * Flipped by the audio menu's toggle and read back to set its check mark each time that menu
     * is built.
     */
    boolean backgroundAudioEnabled;

    /**
     * Looks up the four buttons in the panel view and attaches a forwarding listener to each; the
     * panel layout must contain all four ids.
     */
    protected MediaControlsPanel(Context context, View panel, TrackSource trackSelection)
    {
        this.contextRef = new WeakReference<>(context);
        this.trackSelection = trackSelection;
        this.panel = panel;

        videoButton = (Button) panel.findViewById(R.id.video_controls);
        videoButton.setOnClickListener(new VideoButtonClickListener(this));
        audioButton = (Button) panel.findViewById(R.id.audio_controls);
        audioButton.setOnClickListener(new AudioButtonClickListener(this));
        textButton = (Button) panel.findViewById(R.id.text_controls);
        textButton.setOnClickListener(new TextButtonClickListener(this));
        loggingButton = (Button) panel.findViewById(R.id.logging);
        loggingButton.setOnClickListener(new LoggingButtonClickListener(this));
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take up no space in the layout.
     */
    public void setControlsVisibility(boolean videoEnabled, boolean audioEnabled,
            boolean textEnabled)
    {
        videoButton.setVisibility(videoEnabled ? View.VISIBLE : View.GONE);
        audioButton.setVisibility(audioEnabled ? View.VISIBLE : View.GONE);
        textButton.setVisibility(textEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The logging button follows the panel's visibility here and is not covered by
     * setControlsVisibility.
     */
    public void setPanelVisibility(boolean visible)
    {
        panel.setVisibility(visible ? View.VISIBLE : View.GONE);
        loggingButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showVideoMenu(View anchor)
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return;
        }
        PopupMenu popup = new PopupMenu(context, anchor);
        // Track type 0 for video, 1 for audio and 2 for text; the same number is later passed to
        // the click hook.
        populateTrackMenu(trackSelection, popup, null, 0);
        popup.show();
    }

    void showAudioMenu(View anchor)
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return;
        }
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();

        // Item id 0 in the default group does not clash with track ids, which start at 1, and the
        // toggle stays outside the track group's single choice.
        menu.add(Menu.NONE, 0, Menu.NONE, R.string.enable_background_audio);
        MenuItem backgroundAudioItem = menu.findItem(0);
        backgroundAudioItem.setCheckable(true);
        backgroundAudioItem.setChecked(backgroundAudioEnabled);

        PopupMenu.OnMenuItemClickListener backgroundMenuItemListener = new BackgroundAudioMenuListener(this,
                backgroundAudioItem);

        // When there are no audio tracks, populateTrackMenu returns before setting a listener, so
        // the toggle item then has no click handler.
        populateTrackMenu(trackSelection, popup, backgroundMenuItemListener, 1);
        popup.show();
    }

    void showTextMenu(View anchor)
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return;
        }
        PopupMenu popup = new PopupMenu(context, anchor);
        populateTrackMenu(trackSelection, popup, null, 2);
        popup.show();
    }

    void showLoggingMenu(View anchor)
    {
        Context context = contextRef.get();
        if (context == null)
        {
            return;
        }

        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        // Two items in group 0 made single-choice; verbose is ticked when all log tags are
        // enabled, and normal otherwise.
        menu.add(0, 0, Menu.NONE, R.string.logging_normal);
        menu.add(0, 1, Menu.NONE, R.string.logging_verbose);
        menu.setGroupCheckable(0, true, true);
        menu.findItem(VerboseLogUtil.areAllTagsEnabled() ? 1 : 0).setChecked(true);
        popup.setOnMenuItemClickListener(new LoggingMenuListener(this));
        popup.show();
    }

    /**
     * Adds Off plus one item per track of the given type; does nothing, not even set a listener,
     * when the source is null or has no tracks of that type.
     */
    private void populateTrackMenu(TrackSource selectionHelper, PopupMenu popup,
            PopupMenu.OnMenuItemClickListener enableBackgroundAudioItemListener, int trackType)
    {
        if (selectionHelper == null)
        {
            return;
        }

        int length = selectionHelper.getTrackCount(trackType);
        if (length == 0)
        {
            return;
        }

        popup.setOnMenuItemClickListener(new ChainedMenuItemListener(this,
                enableBackgroundAudioItemListener, trackType));

        Menu menu = popup.getMenu();
        menu.add(MENU_GROUP_TRACKS, TRACK_DISABLED, Menu.NONE, R.string.off);
        for (int i = 0; i < length; i++)
        {
            menu.add(MENU_GROUP_TRACKS, TRACK_ENABLED_NOT_ADAPTIVE + i, Menu.NONE,
                    describeFormat(selectionHelper.getTrackFormat(trackType, i)));
        }
        menu.setGroupCheckable(MENU_GROUP_TRACKS, true, true);
        // Ticks the current track by id: a selected index of 0 maps to id 2, and an index of -1
        // maps to id 1, the Off item.
        menu.findItem(TRACK_ENABLED_NOT_ADAPTIVE + selectionHelper.getSelectedTrack(trackType))
                .setChecked(true);
    }

    /**
     * Adaptive formats are labelled auto; others get a join of parts chosen by MIME type. For
     * example, a 1280x720 video at 2500000 bit/s with no track id gives "1280x720, 2.50Mbit".
     */
    private static String describeFormat(MediaFormat format)
    {
        String trackName;
        if (format.adaptive)
        {
            trackName = "auto";
        }
        else
        {
            if (MimeTypes.isVideo(format.mimeType))
            {
                trackName = joinDescriptions(
                        joinDescriptions(describeResolution(format), describeBitrate(format)),
                        describeTrackId(format));
            }
            else if (MimeTypes.isAudio(format.mimeType))
            {
                trackName = joinDescriptions(
                        joinDescriptions(
                                joinDescriptions(describeLanguage(format),
                                        describeChannels(format)),
                                describeBitrate(format)),
                        describeTrackId(format));
            }
            else
            {
                trackName = joinDescriptions(
                        joinDescriptions(describeLanguage(format), describeBitrate(format)),
                        describeTrackId(format));
            }
            // Only non-adaptive labels reach this check; "unknown" replaces a label whose parts
            // were all empty.
            if (trackName.length() == 0)
            {
                trackName = "unknown";
            }
        }
        return trackName;
    }

    /**
     * -1 marks an unknown dimension; both must be known, or the part is empty.
     */
    private static String describeResolution(MediaFormat format)
    {
        return (format.width != -1 && format.height != -1
                ? format.width + "x" + format.height
                : "");
    }

    /**
     * For example, 2 channels at 44100 gives "2ch, 44100Hz"; either value at -1 drops the whole
     * part.
     */
    private static String describeChannels(MediaFormat format)
    {
        return (format.channelCount != -1
                && format.sampleRate != -1
                        ? format.channelCount + "ch, " + format.sampleRate + "Hz"
                        : "");
    }

    /**
     * "und", the undetermined language code, is treated the same as no language.
     */
    private static String describeLanguage(MediaFormat format)
    {
        return TextUtils.isEmpty(format.language) || "und".equals(format.language)
                ? ""
                : format.language;
    }

    /**
     * Bits per second divided by one million, two decimals in the US locale so the separator is
     * always a dot; for example, 128000 gives "0.13Mbit".
     */
    private static String describeBitrate(MediaFormat format)
    {
        return format.bitrate == -1
                ? ""
                : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    /**
     * Adds a comma only when both sides are non-empty; for example, ("", "x") gives "x" and ("a",
     * "b") gives "a, b".
     */
    private static String joinDescriptions(String first, String second)
    {
        if (first.length() == 0)
        {
            return second;
        }
        return second.length() == 0 ? first : first + ", " + second;
    }

    /**
     * For example, id 1 gives " (1)" with a leading space, which the join keeps after its comma;
     * this non-empty part also keeps a label from becoming "unknown".
     */
    private static String describeTrackId(MediaFormat format)
    {
        return format.trackId == null ? "" : " (" + format.trackId + ")";
    }

    /**
     * The default hook ignores track clicks by returning false; subclasses override it to apply
     * the choice, receiving the track type 0, 1 or 2 as rendererIndex.
     */
    protected boolean onTrackMenuItemClick(MenuItem menuItem, int rendererIndex)
    {
        return false;
    }

}
