package com.renvivel.ycl.bc.widgetpool.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A press-and-hold menu: pressing this view opens four items in an arc around the finger, sliding
 * onto an item and lifting picks it (ArcMenuCallback), and the menu closes when the finger lifts.
 */
public class BCArcMenu extends FrameLayout {

    ArcMenuCallback callback;
    final PointF touchPoint = new PointF();
    /**
     * The full-size layer holding the arc; hidden while the menu is closed.
     */
    final FrameLayout menuView;
    /**
     * The arc of items, centred on touchPoint by ArcMenuLayoutListener.
     */
    final FrameLayout arcLayout;
    private static final int ARC_SIZE_DP = 200;

    public BCArcMenu(Context context) {
        this(context, null);
    }

    public BCArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuView = new FrameLayout(context);
        menuView.setVisibility(View.INVISIBLE);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = (int) (ARC_SIZE_DP * getResources().getDisplayMetrics().density);
        arcLayout = new FrameLayout(context);
        menuView.addView(arcLayout, new LayoutParams(size, size));
        menuView.addOnLayoutChangeListener(new ArcMenuLayoutListener(this));

        View.OnClickListener[] listeners = {
                new ArcMenuItemOneClickListener(this), new ArcMenuItemTwoClickListener(this),
                new ArcMenuItemThreeClickListener(this), new ArcMenuItemFourClickListener(this)};
        for (int i = 0; i < listeners.length; ++i) {
            // Items on the upper half circle, from left (180 degrees) to right (0 degrees).
            double angle = Math.PI - i * Math.PI / (listeners.length - 1);
            ArcView item = new ArcView(context, android.R.drawable.star_big_on, Integer.toString(i + 1));
            item.setOnClickListener(listeners[i]);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) (size / 2 + Math.cos(angle) * size / 3) - size / 10;
            lp.topMargin = (int) (size / 2 - Math.sin(angle) * size / 3) - size / 10;
            arcLayout.addView(item, lp);
        }
        setOnTouchListener(new ArcMenuTouchListener(this));
    }

    public void setCallback(ArcMenuCallback callback) {
        this.callback = callback;
    }

    void openMenu() {
        requestDisallowInterceptTouchEvent(true);
        menuView.setVisibility(View.VISIBLE);
        menuView.requestLayout();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(arcLayout, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(arcLayout, "scaleY", 0f, 1f));
        set.setDuration(150);
        set.start();
    }

    void closeMenu() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(arcLayout, "scaleX", 1f, 0f),
                ObjectAnimator.ofFloat(arcLayout, "scaleY", 1f, 0f));
        set.setDuration(150);
        set.addListener(new ArcMenuCloseListener(this));
        set.start();
    }
}
