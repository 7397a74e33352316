package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.ArrayList;

/**
 * Full-screen photos of a post's sub posts, with paging, zoom and pan.
 */
public class PhotoViewerActivity extends BaseActivity
{
    private static final long ANIMATION_DURATION = 300L;

    /**
     * The posts to show, set by ActivityLauncher2.openPhotoViewer before the start.
     */
    public static ArrayList<PostBase> postList;

    ArrayList<PostBase> items = new ArrayList<>();

    ViewPager pager;
    View overlayView;
    TextView captionView;
    TextView indexView;
    boolean captionExpanded = false;
    boolean controlsVisible = true;

    /**
     * The photo of the page being touched; zoom and pan act on it.
     */
    View photoView;

    /**
     * Page that opens with the transition from startRect ({x, y, width, height} on screen).
     */
    int pendingPosition;
    int[] startRect;

    float lastScale = 1f;
    float focusOffsetX;
    float focusOffsetY;
    float startTranslationX;

    View.OnTouchListener touchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_photo_viewer);

        if (postList != null)
        {
            items.addAll(postList);
        }
        // The launcher passes the position of the tapped photo in the list.
        pendingPosition = (int) getIntent().getLongExtra("SelectedSubPostId", 0);
        startRect = getIntent().getIntArrayExtra("TransitionRect");
        if (startRect == null || startRect.length < 4)
        {
            startRect = new int[]{0, 0, 1, 1};
        }

        touchListener = new PhotoTouchListener(this,
                new GestureDetector(this, new PhotoGestureListener(this)),
                new ScaleGestureDetector(this, new PhotoScaleListener(this)));

        overlayView = findViewById(R.id.photo_view_overlay);
        captionView = (TextView) findViewById(R.id.photo_view_caption);
        captionView.setMaxLines(3);
        captionView.setOnClickListener(new ToggleCaptionClickListener(this));
        indexView = (TextView) findViewById(R.id.photo_view_index);

        pager = (ViewPager) findViewById(R.id.photo_view_pager);
        pager.setAdapter(new PhotoPagerAdapter(this));
        pager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        pager.setCurrentItem(pendingPosition, false);
        updatePageVisibility(this, pendingPosition, View.VISIBLE);
    }

    /**
     * Moves a view to the given translation and scale.
     */
    void animateView(View view, float translationX, float translationY, float scaleX, float scaleY)
    {
        view.animate().translationX(translationX).translationY(translationY).scaleX(scaleX).scaleY(scaleY)
                .setDuration(ANIMATION_DURATION).start();
    }

    /**
     * Pans a zoomed photo by the scroll distance; an unzoomed photo stays put for paging.
     */
    void scrollPhoto(UICImageView view, float distanceX, float distanceY)
    {
        if (view != null && view.getScaleX() > 1f)
        {
            view.setTranslationX(view.getTranslationX() - distanceX);
            view.setTranslationY(view.getTranslationY() - distanceY);
        }
    }

    static void toggleBars(PhotoViewerActivity activity, boolean show, boolean animate)
    {
        activity.controlsVisible = show;
        activity.overlayView.animate().cancel();
        if (show)
        {
            activity.overlayView.setVisibility(View.VISIBLE);
            activity.overlayView.animate().alpha(1f).setDuration(animate ? ANIMATION_DURATION : 0L).setListener(null).start();
        }
        else
        {
            activity.overlayView.animate().alpha(0f).setDuration(animate ? ANIMATION_DURATION : 0L)
                    .setListener(new HideViewAnimatorListener(activity)).start();
        }
    }

    /**
     * Double tap: a zoomed photo goes back to fit, otherwise it zooms twice around the point.
     */
    static void zoomAtPoint(PhotoViewerActivity activity, UICImageView view, float x, float y)
    {
        if (view == null)
        {
            return;
        }
        if (view.getScaleX() > 1f)
        {
            activity.animateView(view, 0f, 0f, 1f, 1f);
        }
        else
        {
            // Scaling about the view's centre c moves point p to c + 2 (p - c); c - p moves it back.
            activity.animateView(view, view.getWidth() / 2f - x, view.getHeight() / 2f - y, 2f, 2f);
        }
    }

    static void flingPhoto(PhotoViewerActivity activity, float distanceX, float distanceY)
    {
        View view = activity.photoView;
        if (view != null && view.getScaleX() > 1f)
        {
            view.animate().translationXBy(distanceX).translationYBy(distanceY).setDuration(ANIMATION_DURATION).start();
        }
    }

    /**
     * Shows the caption and the "n / total" index of the page at position.
     */
    static void updatePageVisibility(PhotoViewerActivity activity, int position, int visibility)
    {
        if (position < 0 || position >= activity.items.size())
        {
            return;
        }
        PostBase post = activity.items.get(position);
        activity.captionView.setText(post != null && post.content != null ? post.content : "");
        activity.indexView.setText((position + 1) + " / " + activity.items.size());
        activity.overlayView.setVisibility(visibility);
    }
}
