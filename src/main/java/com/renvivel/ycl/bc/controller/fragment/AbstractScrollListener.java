/*
 * Turns scroll callbacks from two kinds of list view, the platform AbsListView and the PLA one,
 * into the calls of ObservableScrollViewCallbacks, so a subclass writes a single onScrollChanged
 * and onScrollStateChanged for both. State changes are normalised to 0 idle, 1 touch scroll and 2
 * fling, then forwarded with a null view. Scroll positions are derived in trackScroll by following
 * how far the list's first child moved between onScroll calls. The accumulated offsets live in
 * fields of the instance, so each list needs its own listener.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollView;
import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollViewCallbacks;

/**
 * Abstract because the ObservableScrollViewCallbacks methods are not implemented here; subclasses
 * supply them and receive every forwarded event.
 */
public abstract class  AbstractScrollListener implements AbsListView.OnScrollListener, PLA_AbsListView.OnScrollListener, ObservableScrollViewCallbacks   {
	/**
	 * Running offsets built up from first-child movement since this listener was created; they are
	 * never reset, so they are relative to that starting point rather than to the top of the list.
	 */
	private int scrollX = 0;
	private int scrollY = 0;
	/**
	 * Position of the first child seen on the previous call, used as the baseline for the next
	 * difference.
	 */
	private float lastX = 0;
	private float lastY = 0;
	/**
	 * The first child seen last time; a difference is only taken when the same View object is
	 * still first.
	 */
	private View lastView = null;
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Maps the platform constants onto the 0, 1 and 2 codes the callbacks expect; any other
		// value passes through unchanged.
		switch(scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING: 
				scrollState = 2;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				scrollState = 0;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				scrollState = 1;
				break;
		}
    	// The cast to ObservableScrollView picks the callback overload rather than recursing into
    	// this method; the view argument is null.
    	onScrollStateChanged((ObservableScrollView) null, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Offsets come from child positions, not from the item indices passed in, so those are
        // ignored.
        trackScroll(view);    
    }
    
    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
    	// Same normalisation as the platform overload, applied to PLA list states.
    	switch(scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING: 
				scrollState = 2;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				scrollState = 0;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				scrollState = 1;
				break;
		}
    	onScrollStateChanged((ObservableScrollView) null, scrollState);
    }
    
    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    	trackScroll(view);    	
    }     
    
    // Accumulates the scroll offset from the movement of the first child between calls.
    private void trackScroll(ViewGroup view) {
    	// Previous totals are captured before updating so they can be passed as the old values to
    	// onScrollChanged.
    	int lastScrollX = scrollX;
    	int lastScrollY = scrollY;
    	View lastChild = lastView;
    	float lastChildX = lastX;
    	float lastChildY = lastY;

    	// With no children nothing is recorded and no callback fires.
    	if ( view.getChildCount() > 0 ) {
        	lastView = view.getChildAt(0);
        	lastX = lastView.getX();
        	lastY = lastView.getY();
        	
        	// If a different View is now first (for example a new row scrolled in), only the
        	// baseline is replaced and no scroll is reported on this call. Example: same child
        	// moves from y 100 to y 70.6, so scrollY grows by (int) 29.4 = 29 and onScrollChanged
        	// gets the new and old totals.
        	if (lastView == lastChild) {
        		scrollX += ( int ) ( lastChildX - lastX );
        		scrollY += ( int ) ( lastChildY - lastY );
        		onScrollChanged(null, scrollX, scrollY, lastScrollX, lastScrollY);
        	} 
    	}
    }

}
