/*
 * Media controller that turns fast-forward and rewind media keys into seeks on the attached
 * player, 15 seconds forward or 5 seconds back. It passes every other key to the standard
 * controller.
 */
package com.renvivel.ycl.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

final class KeyAwareMediaController extends MediaController {
    /**
     * Kept so dispatchKeyEvent can query and seek the player; null until setMediaPlayer is called.
     */
    private MediaController.MediaPlayerControl player;

    public KeyAwareMediaController(Context context) {
        super(context);
    }

    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        super.setMediaPlayer(player);
        this.player = player;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        // A handled seek key returns true on both down and up, but only the down event seeks. For
        // example, at 20000 ms fast-forward seeks to 35000 ms.
        if (player.canSeekForward() && keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                player.seekTo(player.getCurrentPosition() + 15000); // milliseconds
                show();
            }
        } else if (player.canSeekBackward() && keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                player.seekTo(player.getCurrentPosition() - 5000); // milliseconds
                show();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }
}
