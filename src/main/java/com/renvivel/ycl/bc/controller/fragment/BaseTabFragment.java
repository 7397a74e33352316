/*
 * Gives tab fragments default hooks for being selected, deselected, restored, touched and asked
 * about the back key, all doing nothing or returning false. notifyTabSelected and
 * notifyTabDeselected look up the bottom bar through the hosting MainActivity and call the
 * matching hook only when both exist. A restore deferred through pendingRestore is replayed in
 * onResume, and deselection is signalled automatically when the view is destroyed.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.renvivel.ycl.bc.controller.activity.MainActivity;

public class BaseTabFragment extends BaseBottomBarFragment {
    /**
     * Public flags shared with code outside this class; only initialized is written here, by
     * restoreState.
     */
    public boolean initialized = false;
    public boolean tabSelected = false;
    public boolean tabHidden = false;
    public boolean animating = false;
    private boolean pendingRestore = false;
    private int pendingPosition;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before restoreState runs so the restore happens once per request
        // even if restoreState triggers another resume.
        if (pendingRestore) {
            pendingRestore = false;
            restoreState(pendingPosition);
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super so getActivity still returns the host and the bottom bar can be
        // reached for the deselect hook.
        notifyTabDeselected();
        super.onDestroyView();
    }

    public void notifyTabSelected() {
        FragmentActivity fa = getActivity();
        // Outside MainActivity, or with no bottom bar yet, the call is silently skipped.
        if (fa instanceof MainActivity) {
            BottomBarFragment bottomBar = ((MainActivity) fa).getBottomBarFragment();
            if (bottomBar != null) {
                onTabSelected(bottomBar);
            }
        }
    }

    public void notifyTabDeselected() {
        FragmentActivity fa = getActivity();
        if (fa instanceof MainActivity) {
            BottomBarFragment bottomBar = ((MainActivity) fa).getBottomBarFragment();
            if (bottomBar != null) {
                onTabDeselected(bottomBar);
            }

        }
    }

    public void onTabSelected(BottomBarFragment bottomBarFragment) {
    }

    public void onTabDeselected(BottomBarFragment bottomBarFragment) {
    }

    /**
     * Subclasses that override this should call super so initialized is set.
     */
    public void restoreState(int position) {
        initialized = true;
    }

    /**
     * Returning false leaves the touch event unconsumed.
     */
    public boolean onTabTouch(MotionEvent event) {
        return false;
    }

    /**
     * False tells the caller the fragment did not handle the back press.
     */
    public boolean isBackHandled() {
        return false;
    }

}
