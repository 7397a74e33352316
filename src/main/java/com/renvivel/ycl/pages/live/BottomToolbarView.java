package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.view.View;

/**
 * Base of the toolbars laid over a live room: it holds the toolbar's root view, shows and hides
 * it, and gives the start/stop hooks the screens call.
 */
public class BottomToolbarView {
    protected final View rootView;
    protected boolean broadcasterMode = true;

    protected BottomToolbarView(Context context, View rootView) {
        this.rootView = rootView;
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * The screen passes false while the gift panel covers the toolbar and true once it is gone.
     */
    public void setGiftPanelOpen(boolean toolbarVisible) {
        if (toolbarVisible) {
            show();
        } else {
            hide();
        }
    }

    public void setBroadcasterMode(boolean broadcasterMode) {
        this.broadcasterMode = broadcasterMode;
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
