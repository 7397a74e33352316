/*
 * Holds one bottom-bar tab of the main activity: its tab id, fragment class, optional selection
 * callback and a cached fragment. The constructor accepts only subclasses of the two base fragment
 * types and tries to restore a saved fragment. getFragment otherwise creates one by reflection and
 * keeps it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;

import com.renvivel.ycl.bc.controller.fragment.BaseBottomBarFragment;
import com.renvivel.ycl.bc.controller.fragment.BaseTabFragment;
import com.renvivel.ycl.bc.controller.fragment.BottomBarFragment;

public class TabInfo {
	public final BottomBarFragment.Tab tab;
	public final Class<?> fragmentClass;
	public final Callback callback;
	private BaseBottomBarFragment fragment;
	final MainActivity activity;

	public TabInfo(final MainActivity activity, final BottomBarFragment.Tab tab, final Class fragmentClass,
			final Callback callback, final Bundle savedState) {
		this.activity = activity;
		fragment = null;
		if (!BaseBottomBarFragment.class.isAssignableFrom(fragmentClass)
				&& !BaseTabFragment.class.isAssignableFrom(fragmentClass)) {
			throw new RuntimeException();
		}
		this.tab = tab;
		this.fragmentClass = fragmentClass;
		this.callback = callback;
		if (savedState != null) {
			try {
				// The lookup key is the fragment class's name. An IllegalStateException leaves the
				// field null, so getFragment builds a new fragment.
				fragment = (BaseBottomBarFragment) activity.getSupportFragmentManager().getFragment(savedState,
						fragmentClass.getName());
			} catch (final IllegalStateException e) {
				fragment = null;
			}
		}
	}

	public BaseBottomBarFragment getFragment() {
		if (fragment != null) {
			return fragment;
		}
		try {
			// newInstance needs a public no-argument constructor. If it fails, the stack trace is
			// printed and null is returned, and the next call tries again.
			fragment = (BaseBottomBarFragment) fragmentClass.newInstance();
		} catch (final Exception exception) {
			exception.printStackTrace();
		}
		return fragment;
	}

	public boolean hasFragment() {
		return fragment != null;
	}
}
