package com.renvivel.ycl.bc.widgetpool.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop window over it: the largest window of the
 * aspect ratio that fits the image, centred on the image or on the eye midpoint, and moved by
 * dragging. The part outside the window (a circle when setCircleBackground(true)) is dimmed.
 */
public class CropImageView extends View
{
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix imageMatrix = new Matrix();
    private Bitmap bitmap;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean fixedAspectRatio;
    private boolean circleBackground;
    private PointF eyeMidPoint;
    /** The crop window in bitmap coordinates. */
    private final RectF cropRect = new RectF();
    private float lastX, lastY;

    public CropImageView(Context context)
    {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
    }

    /**
     * rotation is in degrees clockwise, applied to the bitmap before it is shown.
     */
    public void setImageBitmap(Bitmap bitmap, int rotation)
    {
        if (rotation % 360 != 0)
        {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        this.bitmap = bitmap;
        resetCropRect();
    }

    public void setAspectRatio(int aspectX, int aspectY)
    {
        this.aspectX = Math.max(aspectX, 1);
        this.aspectY = Math.max(aspectY, 1);
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixed)
    {
        fixedAspectRatio = fixed;
        resetCropRect();
    }

    public void setCircleBackground(boolean circle)
    {
        circleBackground = circle;
        invalidate();
    }

    /**
     * Centres the crop window on point, given as fractions of the image size (as
     * BitmapUtils.findEyeMidpoint gives it); null or (0, 0), no face found, centres it on the image.
     */
    public void setEyeMidPoint(PointF point)
    {
        eyeMidPoint = point;
        resetCropRect();
    }

    /**
     * @return the part of the bitmap inside the crop window, or null when no bitmap is set.
     */
    public Bitmap getCroppedImage()
    {
        if (bitmap == null)
        {
            return null;
        }
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void resetCropRect()
    {
        if (bitmap == null)
        {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float cw = w;
        float ch = h;
        if (fixedAspectRatio)
        {
            // The largest window of the ratio that fits in the image.
            if (w * aspectY > h * aspectX)
            {
                cw = h * aspectX / aspectY;
            }
            else
            {
                ch = w * aspectY / aspectX;
            }
        }
        boolean face = eyeMidPoint != null && (eyeMidPoint.x != 0 || eyeMidPoint.y != 0);
        float cx = face ? eyeMidPoint.x * w : w / 2;
        float cy = face ? eyeMidPoint.y * h : h / 2;
        cropRect.set(cx - cw / 2, cy - ch / 2, cx + cw / 2, cy + ch / 2);
        keepInside();
        invalidate();
    }

    private void keepInside()
    {
        float dx = cropRect.left < 0 ? -cropRect.left : Math.min(0, bitmap.getWidth() - cropRect.right);
        float dy = cropRect.top < 0 ? -cropRect.top : Math.min(0, bitmap.getHeight() - cropRect.bottom);
        cropRect.offset(dx, dy);
    }

    private void updateImageMatrix()
    {
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (bitmap == null)
        {
            return;
        }
        updateImageMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF window = new RectF();
        imageMatrix.mapRect(window, cropRect);
        Path hole = new Path();
        hole.setFillType(Path.FillType.EVEN_ODD);
        hole.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleBackground)
        {
            hole.addOval(window, Path.Direction.CW);
        }
        else
        {
            hole.addRect(window, Path.Direction.CW);
        }
        canvas.drawPath(hole, dimPaint);
        if (circleBackground)
        {
            canvas.drawOval(window, borderPaint);
        }
        else
        {
            canvas.drawRect(window, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (bitmap == null)
        {
            return false;
        }
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            return true;
        case MotionEvent.ACTION_MOVE:
            // Screen movement is turned into bitmap movement through the display scale.
            float[] values = new float[9];
            imageMatrix.getValues(values);
            float scale = values[Matrix.MSCALE_X] > 0 ? values[Matrix.MSCALE_X] : 1;
            cropRect.offset((event.getX() - lastX) / scale, (event.getY() - lastY) / scale);
            keepInside();
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
            return true;
        default:
            return true;
        }
    }
}
