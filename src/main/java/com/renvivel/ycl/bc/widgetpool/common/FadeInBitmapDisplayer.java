/*
 * Sets a loaded bitmap on its target at once, then fades the wrapped view in from transparent when
 * the load source matches an enabled flag. A second fadeIn overload, which setAnimate can switch
 * off, fades from half opacity over the constructor's duration.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeInBitmapDisplayer implements BitmapDisplayer {

    private final int durationMs;
    private final boolean fadeOnNetwork;
    private final boolean fadeOnDisc;
    private final boolean fadeOnMemory;
    /**
     * This flag controls only the one-argument fadeIn; display ignores it.
     */
    private boolean animate = true;

    /**
     * @param durationMillis Duration of fade-animation (in milliseconds)
     */
    public FadeInBitmapDisplayer(int durationMillis, boolean fadeOnNetwork, boolean fadeOnDisc, boolean fadeOnMemory) {
        this.durationMs = durationMillis;
        this.fadeOnNetwork = fadeOnNetwork;
        this.fadeOnDisc = fadeOnDisc;
        this.fadeOnMemory = fadeOnMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        // && binds tighter than ||, so each flag pairs only with its own source: fadeOnDisc alone
        // with a MEMORY_CACHE load shows the bitmap with no animation.
        if (fadeOnNetwork && loadedFrom == LoadedFrom.NETWORK || 
        		fadeOnDisc && loadedFrom == LoadedFrom.DISC_CACHE ||
        			fadeOnMemory && loadedFrom == LoadedFrom.MEMORY_CACHE) {
            fadeIn(imageAware.getWrappedView(), durationMs);
        }
    }
    
	public void fadeIn(View view, int durationMillis) {
		// A null view is skipped silently, after the bitmap has already been set.
		if(null != view) {
		     AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		     anim.setDuration(durationMillis); 
		     anim.setInterpolator(new DecelerateInterpolator());
		     view.startAnimation(anim);			
		}
	} 
	
	public void fadeIn(View view) {
		if(null != view && this.animate) {
		     AlphaAnimation anim = new AlphaAnimation(0.5f, 1.0f);
		     anim.setDuration(durationMs); 
		     anim.setInterpolator(new DecelerateInterpolator());
		     view.startAnimation(anim);			
		}
	} 
	

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}
}
