/*
 * Shows a background chosen by view state from up to five styled drawables. While pressed, it also
 * paints an inset rectangle or oval over the view in a styled color. The three-argument
 * constructor reads the StateDrawable attributes, builds a StateListDrawable and stores the shape,
 * color and insetRatio. setPressed asks for a redraw when a shape is set, and onDraw paints the
 * highlight from those stored values. The one-argument constructor reads no attributes, so shape
 * stays 0 and nothing extra is drawn.
 */
package w;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.renvivel.appnav.StyleableAttrs;

public class StateDrawableView extends View {

    /**
     * Shared by every onDraw call; its color comes from attribute index 6, and it keeps Paint's
     * default color when that index is absent.
     */
    private Paint paint;
    private RectF rect = new RectF();
    /**
     * Fraction of the width and height trimmed from each side of the highlight; it is read with
     * base and pbase 1, so 10% becomes 0.1, and 0 fills the whole view.
     */
    private float insetRatio;
    /**
     * 0 means no highlight, 1 a rectangle and 2 an oval; any other value passes onDraw's early
     * return but matches no case, so it draws nothing.
     */
    private int shape;

    public StateDrawableView(Context context) {
        super(context);
        paint = createPaint();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public StateDrawableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = createPaint();

        StateListDrawable stateListDrawable = new StateListDrawable();
        boolean setBackground = false;

        Drawable defaultDrawable = null;
        Drawable pressedDrawable = null;
        Drawable selectedDrawable = null;
        Drawable activatedDrawable = null;
        Drawable disabledDrawable = null;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.StateDrawable);

        // Indices follow the attribute order of the StateDrawable styleable
        for (int i = 0, N = typedArray.getIndexCount(); i < N; ++i) {
            // getIndex yields only the attributes actually present, so a drawable that was never
            // given stays null and is left out of the state list.
            int idx = typedArray.getIndex(i);
            if (idx == 4) {
                disabledDrawable = typedArray.getDrawable(idx);
            } else if (idx == 3) {
                activatedDrawable = typedArray.getDrawable(idx);
            } else if (idx == 2) {
                selectedDrawable = typedArray.getDrawable(idx);
            } else if (idx == 1) {
                pressedDrawable = typedArray.getDrawable(idx);
            } else if (idx == 0) {
                defaultDrawable = typedArray.getDrawable(idx);
            } else if (idx == 5) {
                shape = typedArray.getInt(idx, 0);
            } else if (idx == 6) {
                paint.setColor(typedArray.getColor(idx, 0));
            } else if (idx == 7) {
                insetRatio = typedArray.getFraction(idx, 1, 1, 0);
            }
        }

        typedArray.recycle();

        // StateListDrawable uses the first entry whose state set matches, so disabled is added
        // first and beats every other state, and the empty-set default goes last as the catch-all;
        // added earlier, the default would hide every entry after it.
        if (disabledDrawable != null) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            setBackground = true;
        }

        if (activatedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_activated}, activatedDrawable);
            setBackground = true;
        }

        if (selectedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            setBackground = true;
        }

        if (pressedDrawable != null) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            setBackground = true;
        }

        if (defaultDrawable != null) {
            stateListDrawable.addState(new int[]{}, defaultDrawable);
            setBackground = true;
        }

        // The background is replaced only when at least one drawable was given, so a view styled
        // with just shape and color keeps its existing background.
        if (setBackground) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(stateListDrawable);
            } else {
                //noinspection deprecation
                setBackgroundDrawable(stateListDrawable);
            }
        }
    }

    public StateDrawableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Paint createPaint() {
        return new Paint(Paint.SUBPIXEL_TEXT_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Pressing and releasing change whether onDraw paints anything, so each change triggers a
     * redraw, but only when a shape is set.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (shape != 0) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean isPressed = isPressed();
        int shp = shape;
        if ((!isPressed) || shp == 0)
            return;

        final int w = getWidth();
        final int h = getHeight();

        // Example: a 200x100 view with insetRatio 0.1 gives dx 20 and dy 10, so the highlight
        // spans from (20,10) to (180,90).
        final float dx = insetRatio * w;
        final float dy = insetRatio * h;

        rect.set(dx, dy, w - dx, h - dy);

        switch (shp) {
            case 1:
                canvas.drawRect(rect, paint);
                break;
            case 2:
                canvas.drawOval(rect, paint);
                break;
        }
    }

}
