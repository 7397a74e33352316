package com.renvivel.ycl.bc.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.controller.adapter.ModelListAdapter;

/**
 * Implements common base functionality for fragments used in communication with the bottom bar.
 */
public class BaseBottomBarFragment extends Fragment {

    /**
     * Set only by selectItem when the fragment is not resumed. It is consumed once in onResume, so
     * a deferred selection fires exactly once.
     */
    private boolean hasPendingSelection = false;
    /**
     * Holds the last requested position. A second selectItem before resume overwrites it, so only
     * the latest position is delivered.
     */
    private int pendingPosition;
    public boolean hasSelected = false;

    public boolean emptyTextCentered = false;
    public boolean emptyTextVisible = false;
    public boolean loadingEnabled = false;

    /**
     * Invoked during onResume to process pending selection actions.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before dispatching, so each deferred selection is delivered only
        // once.
        if (hasPendingSelection) {
            hasPendingSelection = false;
            onItemSelected(pendingPosition);
        }
    }

    /**
     * Detaches the bottom bar.
     */
    @Override
    public void onDestroyView() {

        // Detaching runs before super.onDestroyView, while the fragment and its view still exist.
        detachBottomBar();
        super.onDestroyView();
    }

    /**
     * Attaches the bottom bar.
     */
    public void attachBottomBar() {

        FragmentActivity host = getActivity();

        // Only a MainActivity host exposes the bottom bar. For any other host, or a detached
        // fragment with no activity, nothing is notified.
        if (host instanceof MainActivity) {
            BottomBarFragment bar = ((MainActivity) host).getBottomBarFragment();

            if (bar != null) {
                onBottomBarAttached(bar);
            }
        }
    }

    /**
     * Detaches the bottom bar.
     */
    public void detachBottomBar() {

        FragmentActivity host = getActivity();

        if (host instanceof MainActivity) {
            BottomBarFragment bar = ((MainActivity) host).getBottomBarFragment();

            if (bar != null) {
                onBottomBarDetached(bar);
            }
        }
    }

    /**
     * Hides on-screen keyboard.
     */
    public void hideKeyboard() {

        // Obtains activity object.
        Activity host = getActivity();

        // With no activity or no view this does nothing. The view's window token tells the input
        // manager which window to hide the keyboard from.
        if (host != null) {
            View v = getView();

            if (v != null) {
                InputMethodManager m = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (m != null) {
                    m.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Selects list item.
     *
     * @param position The position of the item.
     */
    public void selectItem(int position) {

        // Saves position.
        pendingPosition = position;

        // When the fragment is not resumed, the selection is deferred to onResume.
        if (isResumed()) {
            // Selects item.
            onItemSelected(position);
        } else {
            // Selects position after resume.
            hasPendingSelection = true;
        }
    }

    /**
     * Invoked when the fragment is attached to the bottom bar. Subclasses override this method if they want to get
     * notified when the fragment is attached.
     *
     * @param bar The bottom bar.
     */
    public void onBottomBarAttached(BottomBarFragment bar) {
    }

    /**
     * Invoked when the fragment is detached from the bottom bar. Subclasses override this method if they want to get
     * notified when the fragment is detached.
     *
     * @param bar The bottom bar.
     */
    public void onBottomBarDetached(BottomBarFragment bar) {
    }

    /**
     * Invoked when an item is selected. Subclasses override this method if they want to get notified upon
     * selections.
     *
     * @param position The position of the selected item.
     */
    public void onItemSelected(int position) {
        // Overrides should call super so hasSelected stays in step with selections.
        hasSelected = true;
    }

    /**
     * Clears current selection.
     */
    public void clearSelection() {

        hasSelected = false;
    }

    /**
     * Only BaseListFragment subclasses carry an adapter. For other subclasses, or a null adapter,
     * nothing changes.
     */
    public void markAdapterDirty() {
        if(this instanceof BaseListFragment) {
            ModelListAdapter adapter = ((BaseListFragment) this).adapter;
            if (adapter != null ) {
                adapter.enabled = true;
            }
        }

    }
}
