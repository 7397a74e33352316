package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;

/**
 * Plays the YouTube video of the "YouTubeVideoId" extra in its embedded web player. Without a
 * video id there is nothing to show, and the screen closes.
 */
public class YouTubeActivity extends BaseActivity
{
    static final String EMBED_URL = "https://www.youtube.com/embed/";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_youtube);
        String videoId = getIntent().getStringExtra("YouTubeVideoId");
        if (videoId == null || videoId.isEmpty())
        {
            new Handler().post(new FinishActivityRunnable(this));
            return;
        }
        WebView player = (WebView) findViewById(R.id.youtube_player);
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl(EMBED_URL + videoId);
    }
}
