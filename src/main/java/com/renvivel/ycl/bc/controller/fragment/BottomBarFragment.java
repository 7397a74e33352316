/*
 * A bottom navigation bar that inflates three tabs (discover, search, me), marks one as selected
 * and slides a selector indicator under it. It also attaches scroll listeners to content views
 * (ListView, CLMultiColumnListView, ObservableScrollView). The scroll listeners it creates are
 * what move the bar. Package-private entry points take scroll reports: handleVerticalScrollChange
 * slides the bar and its shadow off screen by translationY, and scrollSettled or restoreBar
 * animate them back. scrollAnchors maps each bound scrollable to an anchor view whose click goes
 * to tabClickListener; scrollToTop uses that map. onCreateView must run before the bar can be
 * moved or restored, because those methods read barView.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;
import com.renvivel.ycl.bc.widgetpool.common.ColumnScrollListener;
import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollView;
import com.renvivel.ycl.bc.widgetpool.common.ObservableScrollViewCallbacks;

import java.util.TreeMap;
import java.util.TreeSet;

public class BottomBarFragment extends Fragment {
    /**
     * selectTab maps each constant to one tab view id; a null Tab matches no case and falls back
     * to android.R.id.empty.
     */
    public static enum Tab {
            Home,
            Search,
            Me;
    }

    private View barView;
    private View shadowView;
    private View discoverTab;
    private View searchTab;
    private View meTab;
    public boolean barLocked;
    /**
     * Stays GONE until a tab is selected; after that it is moved by changing translationX, not by
     * relayout.
     */
    View indicator;
    private ImageView meIcon;
    /**
     * Starts true; it becomes false only after a downward scroll is reported, and translateBar
     * moves the bar only while it is false.
     */
    private boolean barShown;
    /**
     * Set while the bound list is scrolled past its headers; cleared when its headers show again.
     */
    boolean scrolledDown;
    /**
     * Set true by scrollToTop during a programmatic scroll; while it is true, setBarVisible can
     * only hide anchors, never show them.
     */
    boolean scrolling;
    /**
     * Keyed by the scrolled view (for a CLMultiColumnListView, its inner list view) and ordered by
     * ViewHashComparator, not by equals; values may be null when bindScrollView gets no anchor.
     */
    TreeMap<View, View> scrollAnchors;
    private ObservableScrollViewCallbacks scrollChangeListener;
    TreeSet<AbstractScrollListener> pendingScrollTargets;
    private AbsListView.OnScrollListener scrollListener;
    private ColumnScrollListener multiColumnListener;
    protected View.OnClickListener tabClickListener;
    protected View.OnClickListener searchClickListener;
    protected View.OnClickListener discoverClickListener;
    protected View.OnClickListener meClickListener;
    protected View.OnLongClickListener longClickListener;
    /**
     * The tab that moveIndicator could not reach yet because the indicator had zero width; it is
     * stored at the same moment layoutChangeListener is registered on the indicator.
     */
    View pendingIndicator;
    TabSelectListener listener;
    static int requestCounter;
    final View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Every listener is built here with a reference to this fragment, so they exist before
     * onCreateView hands them to views.
     */
    public BottomBarFragment() {
        super();

        barLocked = false;                
        barView = null;
        shadowView = null;
        discoverTab = null;
        searchTab = null;
        meTab = null;
        indicator = null;
        meIcon = null;
        barShown = true;
        scrolling = false;
        scrollAnchors = new TreeMap<View, View>(new ViewHashComparator(this));
                
        scrollChangeListener =  new ObservableScrollListener(this);
        pendingScrollTargets = new TreeSet<AbstractScrollListener>(new ScrollListenerComparator(this));

        scrollListener= new BottomBarScrollListener(this);
        multiColumnListener= new BottomBarPlaScrollListener(this);

        tabClickListener=  new TabClickListener(this);
        longClickListener =  new DevModeLongClickListener(this);
        searchClickListener= new SearchTabClickListener(this);
        discoverClickListener=  new HomeTabClickListener(this);
        meClickListener= new BottomBarTabClickListener(this);
        layoutChangeListener= new IndicatorLayoutChangeListener(this);
    }
    
      @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        barView = inflater.inflate(R.layout.bc_fragment_bottombar_black, container, false);
        bindTabs(barView);
        return barView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Each tab is optional and null-checked, but the selector is not, so the layout must contain
     * bottom_bar_selector or the setVisibility call throws.
     */
    private void bindTabs(View barView) {
        discoverTab = barView.findViewById(R.id.bottom_bar_tab_discover);
        if(discoverTab != null){
            discoverTab.setOnClickListener(discoverClickListener);
        }
        
        searchTab = barView.findViewById(R.id.bottom_bar_tab_search);
        if(searchTab != null){
            searchTab.setOnClickListener(searchClickListener);
        }
        
        meTab = barView.findViewById(R.id.bottom_bar_tab_me);
        if(meTab != null){
            meTab.setOnClickListener(meClickListener);
            meTab.setOnLongClickListener(longClickListener);
        }
        
        indicator = barView.findViewById(R.id.bottom_bar_selector);
        indicator.setVisibility(View.GONE);
        meIcon = (ImageView) barView.findViewById(R.id.bottom_bar_tab_me_icon);
    }

    /**
     * Does nothing before onCreateView, while meIcon is still null.
     */
    public void updateMeIcon(boolean isMale) {
        if (meIcon != null) {
            meIcon.setImageResource(isMale ? R.drawable.ycl_bottombar_me_male_n : R.drawable.ycl_bottombar_me_n);
        }
    }

    /**
     * The shadow is found in the activity's hierarchy, not in the bar layout, and cached; the
     * first call needs the fragment attached.
     */
    private View getShadowView() {
        if (shadowView == null) {
            shadowView = getActivity().findViewById(R.id.fragment_bottombar_shadow);
        }
        return shadowView;
    }

    /**
     * deltaY is negative while scrolling down, so subtracting it pushes the bar lower. Example
     * with a 120 px bar at translation 30: deltaY -50 gives 80, deltaY -100 gives 130 and is
     * clamped to 120, then deltaY +100 from 80 gives -20 and is clamped to 0. The shadow gets the
     * same offset.
     */
    private void translateBar(float deltaY) {
        if (barShown == false) {
            if (barView == null) {
                return;
            }
            float newPos =barView.getTranslationY() - deltaY;
            if (newPos < 0) {
                newPos = 0;
            } else if (newPos > barView.getHeight()) {
                newPos = barView.getHeight();
            }
            barView.setTranslationY(newPos);
            getShadowView().setTranslationY(newPos);
        }
    }

    /**
     * diffY is how far the content moved since the last report, negative while scrolling down. The
     * bar then slides off with the content, and moving back up slides it in again.
     */
    void handleVerticalScrollChange(float diffY) {
        // Only a downward report releases the bar; an upward report received while the bar is
        // still shown leaves it untouched.
        if (diffY < 0) {
            scrolledDown = true;
            barShown = false;
        }
        translateBar(diffY);
    }

    /**
     * The scroll has stopped. A bar left part way out is slid back in; with restore, or once the
     * list is back at its headers, a fully hidden bar comes back too.
     */
    void scrollSettled(boolean restore) {
        // Passing true also brings back a fully hidden bar. It is true when the caller asks for
        // it, or when the list is back at its headers.
        animateRestore(restore || !scrolledDown);
    }

    public void restoreBar() {
        animateRestore(true);
    }

    /**
     * The bar is left alone when y <= 0 (it is already fully shown). It is also left alone when it
     * is fully hidden (y >= height) and restore is false. In the remaining cases the restore
     * animation runs.
     */
    private void animateRestore(boolean restore) {
        if (barShown == false || restore) {
            float y = barView.getTranslationY();
            if ((y <= 0) || (!restore && (y >= barView.getHeight()))) {
                return;
            }
            // The resource is loaded twice because an Animator instance drives one target, and the
            // bar and its shadow each need their own.
            Animator animator = AnimatorInflater.loadAnimator(getActivity(), R.anim.bc_anim_restore_bottom_bar);
            animator.setTarget(barView);
            animator.start();
            animator =  AnimatorInflater.loadAnimator(this.getActivity(), R.anim.bc_anim_restore_bottom_bar);
            animator.setTarget(getShadowView());
            animator.start();
        }
    }

    public void selectTab(BottomBarFragment.Tab targetTab, boolean animated) {
        // If targetTab is null, this id never equals a tab id, so updateSelection deselects all
        // three tabs.
        int selectedTabId = android.R.id.empty;
        if (targetTab == Tab.Home) {
            selectedTabId = R.id.bottom_bar_tab_discover;
        } else if (targetTab == Tab.Search) {
            selectedTabId = R.id.bottom_bar_tab_search;
        } else if (targetTab == Tab.Me) {
            selectedTabId = R.id.bottom_bar_tab_me;
        }

        Activity activity = getActivity();
        if(activity != null){
            // The tab is looked up through the activity, then compared by reference with the
            // fields set in bindTabs.
            View selectedView = activity.findViewById(selectedTabId);
            updateSelection(selectedView, animated);
        }
        
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Exactly one tab ends up selected when selectedTab is one of the three fields; null or any
     * other view deselects all of them.
     */
    void updateSelection(View selectedTab, boolean animated) {
        setTabSelected(discoverTab, discoverTab == selectedTab, animated);
        setTabSelected(searchTab, searchTab == selectedTab, animated);
        setTabSelected(meTab, meTab == selectedTab, animated);
    }

    /**
     * moveIndicator starts a 200 ms slide, or defers the move if the indicator is not measured
     * yet. In the non-animated case a second 0 ms animation follows it, and animateIndicatorTo
     * cancels the first, so the indicator jumps straight to the tab.
     */
    private void setTabSelected(View tab, boolean selected, boolean animated) {
        if (tab != null) {

            tab.setSelected(selected);
            if (selected) {
                moveIndicator(tab);
                if (!animated && indicator != null && indicator.getWidth() != 0) {
                    animateIndicatorTo(tab, 0);
                }
            }
        }
    }

    /**
     * Unsupported view types return before anything is stored, so they get no listener and no map
     * entry.
     */
    public void bindScrollable(ViewGroup scrollable, View anchor) {
        if (scrollable == null || anchor == null) {
            return;
        }
        // This test is the reverse of the one above: it holds when CLMultiColumnListView is
        // assignable to the runtime class.
        Class scrollableClass = scrollable.getClass();
        // This test is true when the runtime class is ListView or one of its subclasses.
        // Other classes fall through to the next branch.
        if (ListView.class.isAssignableFrom(scrollableClass)) {
            ((ListView) scrollable).setOnScrollListener(scrollListener);
        } else if (scrollableClass.isAssignableFrom(CLMultiColumnListView.class)) {
            ((CLMultiColumnListView) scrollable).setOnScrollListener(multiColumnListener);
            // From here on the inner list view is the map key, so lookups and unbinding must use
            // that view, not the wrapper.
            scrollable = ((CLMultiColumnListView) scrollable).getListView();
        } else {
            return;
        }
        scrollAnchors.put(scrollable, anchor);
        anchor.setOnClickListener(tabClickListener);
        // A newly bound anchor starts INVISIBLE.
        setBarVisible(anchor, false);
    }

    /**
     * Repeats bindScrollable's type tests so the same key (the inner list view for a multi-column
     * list) is removed from scrollAnchors.
     */
    public void unbindScrollable(ViewGroup scrollable, View anchor) {
        if (scrollable == null || anchor == null) {
            return;
        }
        Class scrollableClass = scrollable.getClass();
        if (ListView.class.isAssignableFrom(scrollableClass)) {
            ((ListView) scrollable).setOnScrollListener(null);
        } else if (scrollableClass.isAssignableFrom(CLMultiColumnListView.class)) {
            ((CLMultiColumnListView) scrollable).setOnScrollListener(null);
            scrollable = ((CLMultiColumnListView) scrollable).getListView();
        } else {
            return;
        }
        scrollAnchors.remove(scrollable);
        anchor.setOnClickListener(null);
    }

    /**
     * The anchor may be null; the scroll view is still mapped (to null) and still reports scrolls.
     * buddyView is not read here.
     */
    public void bindScrollView(ObservableScrollView scrollable, View anchor, View buddyView) {
        scrollable.setOnScrollChangeListener(scrollChangeListener);
        scrollAnchors.put(scrollable, anchor);
        if(anchor != null){
            anchor.setOnClickListener(tabClickListener);
            setBarVisible(anchor, false);
        }
    }

    /**
     * Undoes bindScrollView: the listener is cleared and the map entry is removed.
     */
    public void unbindScrollView(ObservableScrollView scrollable, View anchor) {
        scrollable.setOnScrollChangeListener((ObservableScrollViewCallbacks) null);
        scrollAnchors.remove(scrollable);
        if(anchor != null){
            anchor.setOnClickListener(null);
        }
        
    }

    /**
     * Despite the name, this changes only the anchor's visibility. It shows the anchor only when
     * visible is requested and no programmatic scroll is running, fading alpha from 0 to 1 over
     * 300 ms if the anchor was not already VISIBLE. Every other case makes it INVISIBLE, so it
     * keeps its layout space.
     */
    protected void setBarVisible(View anchor, boolean visible) {
        if (scrolling == false && visible) {
            if (anchor != null && anchor.getVisibility() != View.VISIBLE) {
                anchor.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(anchor, "alpha", new float[] { 0, 1f });
                animator.setDuration(300);
                animator.start();
            }
        } else {
            if (anchor != null && anchor.getVisibility() != View.INVISIBLE) {
                anchor.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * With no anchor given, the anchor is looked up in scrollAnchors for this target.
     */
    protected void scrollToTop(View scrollTarget, View anchor) {

        if (anchor == null && scrollAnchors != null) {
            anchor = scrollAnchors.get(scrollTarget);
        }
        if (anchor != null) {
            // Tags the anchor with R.id.to_top_btn set to true.
            anchor.setTag(R.id.to_top_btn, true);

        }

        // The instanceof order decides the branch, so CLMultiColumnListView is reached only if the
        // target matches none of the earlier types. The ListView branch is the only one that hides
        // its anchor (GONE). The ObservableScrollView branch jumps instantly and does not set
        // scrolling.
        if (scrollTarget instanceof ListView) {
            int firstPosition = ((ListView) scrollTarget).getFirstVisiblePosition();
            this.scrolling = true;
            if (anchor != null) {
                anchor.setVisibility(View.GONE);
            }

            // Jump close to the top first so the smooth scroll stays short
            if ((firstPosition > 4)) {
                ((ListView) scrollTarget).setSelection(4);
            }
            ((ListView) scrollTarget).smoothScrollToPositionFromTop(0, 0);

            // A follow-up task is posted 300 ms later, once the smooth scroll has had time to run.
            scrollTarget.postDelayed(new BottomBarScrollToTopTask(this, scrollTarget), 300);
            
        } else if (scrollTarget instanceof ObservableScrollView) {
            ((ObservableScrollView)scrollTarget).scrollTo(0, 0);
        } else if (scrollTarget instanceof PLA_AbsListView) {

            int currentPosition = ((PLA_AbsListView)scrollTarget).getFirstVisiblePosition();
            this.scrolling = true;
            // Example: with first visible position 20, the list jumps to 4 and then smooth-scrolls
            // from 4 to 0; with position 3, it smooth-scrolls directly.
            if (currentPosition > 4) {
                ((PLA_AbsListView) scrollTarget).setSelection(4);
            }
            ((PLA_AbsListView) scrollTarget).smoothScrollToPositionFromTop(0, 0);
            scrollTarget.postDelayed(new PlaScrollToTopRunnable(this, scrollTarget), 300);
        } else if (scrollTarget instanceof CLMultiColumnListView) {
            int firstPosition = ((CLMultiColumnListView) scrollTarget).getFirstVisiblePosition();
            this.scrolling = true;
            if ((firstPosition > 4)) {
                ((CLMultiColumnListView) scrollTarget).setSelection(4);
            }
            ((CLMultiColumnListView) scrollTarget).smoothScrollToOffset(0, 0);
            scrollTarget.postDelayed(new ScrollToTopRunnable(this, scrollTarget), 300);
        }
    }

    protected void syncWithActivity() {
        // The cast requires the host activity to be a MainActivity.
        BaseTabFragment tabFragment = (((MainActivity) this.getActivity()).getCurrentTabFragment());
        if(tabFragment instanceof BaseTabListFragment){
            // Scrolls the current list tab to the top only when canLoadMore returns false; the
            // null anchor makes scrollToTop look one up.
            if(!((BaseTabListFragment)tabFragment).canLoadMore()){
                scrollToTop(((BaseTabListFragment)tabFragment).contentView, null);
            }
        }
    }

    private void moveIndicator(View v) {
        if (v == null || indicator == null) {
            return;
        }
        indicator.setVisibility(View.VISIBLE);
        // Not laid out yet: move it once the layout is done
        if (indicator.getWidth() == 0) {
            pendingIndicator = v;
            indicator.addOnLayoutChangeListener(layoutChangeListener);
            return;
        }
        animateIndicatorTo(v, 200);
    }

    /**
     * Centers the indicator under the tab, taking the indicator width as t30dp: left + (tabWidth -
     * t30dp) / 2. Example: a tab at left 200 with width 180 and t30dp of 90 px gives 245. Any
     * running animation is cancelled first, so the newest target wins.
     */
    void animateIndicatorTo(View v, long duration) {
        if (v == null || indicator == null) {
            return;
        }
        indicator.animate().cancel();
        indicator.setPivotX(0f);        
        
        float targetTranlation = v.getLeft() +  (v.getWidth() - Globals.getDimension(R.dimen.t30dp)) / 2;
               
        indicator.animate()
                .translationX(targetTranlation)
                .setDuration(duration)
                .start();
    }
       

}
