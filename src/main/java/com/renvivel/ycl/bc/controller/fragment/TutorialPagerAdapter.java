/*
 * Serves tutorial pages to a ViewPager from an in-memory list of TutorialFragment. Each added
 * tutorial is wrapped in its own fragment, appended, and the pager is moved smoothly to the new
 * last page. setViewPager must be called before any page is added, because addFragment drives the
 * pager directly. Because getItemPosition always returns POSITION_NONE, every notifyDataSetChanged
 * makes the pager rebuild all of its pages.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class TutorialPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private ViewPager viewPager;
    private ArrayList<TutorialFragment> tutorialFragments = new ArrayList<TutorialFragment>();

    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // Index must be between 0 and getCount() - 1, or the list throws.
        return tutorialFragments.get(i);
    }

    @Override
    public int getCount() {
        return tutorialFragments.size();
    }

    public void addTutorial(Tutorial tutorial) {
        Bundle arguments = new Bundle();
        // The key is Class.toString() of Tutorial, that is "class " followed by its full name; the
        // reading fragment must use the same key.
        arguments.putSerializable(Tutorial.class.toString(), tutorial);

        TutorialFragment tutorialFragment = new TutorialFragment();
        tutorialFragment.setArguments(arguments);

        addFragment(tutorialFragment);
    }

    public void addFragment(TutorialFragment tutorialFragment) {
        tutorialFragments.add(tutorialFragment);

        notifyDataSetChanged();
        // Jumps to the page just added; this throws when setViewPager was never called.
        viewPager.setCurrentItem(getCount() - 1, true);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Without a pager set first, the listener is dropped and not stored for later.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(onPageChangeListener);
        }
    }
}
