/*
 * Draws one of three focus bitmaps (pending, error, ok), stretched into a square around a chosen
 * centre. loadBitmaps must run first, because it decodes the bitmaps and reads halfSize. Before
 * that call, setFocusCenter builds a zero-size rect and onDraw draws nothing. showFocus makes the
 * view visible with the pending bitmap and cancels any queued hideRunnable. showResult swaps in
 * the ok or error bitmap and posts hideRunnable to run one second later.
 */
package com.renvivel.ycl.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.renvivel.appnav.R;

/**
 * The view for focus.
 */
public class FocusAreaView extends View {
    /**
     * The order matters, because loadBitmaps reads index 0 as focus, 1 as error and 2 as ok.
     */
    private static final int[] focusDrawables = new int[]{R.drawable.focus, R.drawable.focus_error, R.drawable.focus_ok};

    private float halfSize;
    private Bitmap focusBitmap;
    private Bitmap errorBitmap;
    private Bitmap okBitmap;
    private Bitmap currentBitmap;
    private RectF focusRect = new RectF();
    boolean visible = false;

    public FocusAreaView(Context context) {
        super(context);
    }

    public FocusAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadBitmaps() {
        // A non-null currentBitmap serves as the loaded flag, so repeated calls do not decode the
        // bitmaps again.
        if (currentBitmap == null) {
            Resources resources = getResources();
            focusBitmap = BitmapFactory.decodeResource(resources, focusDrawables[0]);
            errorBitmap = BitmapFactory.decodeResource(resources, focusDrawables[1]);
            okBitmap = BitmapFactory.decodeResource(resources, focusDrawables[2]);
            currentBitmap = focusBitmap;
            halfSize = resources.getDimensionPixelSize(R.dimen.focus_area_extend_half_width_height);
        }
    }

    public RectF getFocusRect() {
        return focusRect;
    }

    public void setFocusCenter(float centerX, float centerY) {
        // Example: with halfSize 50 and centre (200,300), the rect spans 150,250 to 250,350.
        focusRect.set(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
    }

    public void showFocus() {
        visible = true;
        currentBitmap = focusBitmap;
        // Cancelling here stops a hide scheduled by an earlier showResult from hiding this new
        // focus.
        handler.removeCallbacks(hideRunnable);
        postInvalidate();
    }

    public void showResult(boolean success) {
        if (success) {
            currentBitmap = okBitmap;
        } else {
            currentBitmap = errorBitmap;
        }
        postInvalidate();

        handler.postDelayed(hideRunnable, 1000);
    }

    private Handler handler = new Handler();
    private Runnable hideRunnable = new HideFocusRunnable(this);

    @Override
    protected void onDraw(Canvas canvas) {
        if(visible&& currentBitmap != null){
            canvas.drawBitmap(currentBitmap, null, focusRect, null);
        }
    }
}
