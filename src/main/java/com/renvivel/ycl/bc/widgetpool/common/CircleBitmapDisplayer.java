/*
 * Shows a loaded bitmap as a circle for the image loader. The bitmap is cropped to a centered
 * square and scaled to the diameter, masked by a filled circle with SRC_IN, optionally given a
 * border ring, and then set on the target.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.renvivel.utility.DebugLog;

public class CircleBitmapDisplayer implements BitmapDisplayer {

	private int borderColor;
	private float borderWidth = 0.0f;
	/**
	 * Radius in pixels; the output is diameter by diameter, 200 by 200 by default.
	 */
	private int radius = 100;
	
	public CircleBitmapDisplayer() {}

	public CircleBitmapDisplayer(int borderColor, int borderWidth) {
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
	}
	
	public void setRadius(int radius) {
		this.radius = radius;
	}

	@Override
	public void display(Bitmap bitmap, 
			ImageAware imageAware,
				LoadedFrom loadedFrom) {

		final int diameter = radius * 2;
		
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // For a 300 by 200 bitmap, dw is 100 and center is 50, so the crop starts 50 pixels in
        // along the longer axis.
        int dw = Math.abs(w - h);
        int center = dw / 2;

        float scale = 0;

        if (w < h) {
            scale = diameter / (float) w;
        } else {
            scale = diameter / (float) h;
        }

        int len = w > h ? h : w;
		
		// This step is skipped only when the source is already a square of exactly the diameter;
		// otherwise a len-by-len square is cut at the offset and scaled so its shorter side maps
		// to the diameter.
		if(len != diameter || w != h) {
	        DebugLog.log("Do scale");
	        Matrix matrix = new Matrix();
	        matrix.postScale(scale, scale);
	        bitmap = Bitmap.createBitmap(bitmap, w < h ? 0 : center, w < h ? center : 0, len, len, matrix, true);			
		}	    
		
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        if(null != output) {
                
	        Canvas canvas = new Canvas(output);
	        Paint paint = new Paint();
	        final Rect rect = new Rect(0, 0, diameter, diameter);
	        
	        paint.setAntiAlias(true);
	        paint.setFilterBitmap(true);
	        paint.setDither(true);
	        
	        canvas.drawARGB(0, 0, 0, 0);
	        
            // The opaque circle is drawn first so that SRC_IN keeps bitmap pixels only inside it.
            canvas.drawCircle(radius, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            
            if(borderWidth > 0) {
			    Paint borderPaint = new Paint();
		        borderPaint.setAntiAlias(true);
		        
		        borderPaint.setColor(borderColor);
		        borderPaint.setStrokeWidth(borderWidth);
		        borderPaint.setStyle(Paint.Style.STROKE);

		        // A stroke straddles its path, so the ring is inset by half the width rounded up:
		        // width 5 draws at radius minus 3.
		        canvas.drawCircle(radius, radius, radius - 
		        		(float)Math.ceil((borderWidth / (float)2)), borderPaint);
            }
           
	        imageAware.setImageBitmap(output);			
        }
	} 
	 
}
