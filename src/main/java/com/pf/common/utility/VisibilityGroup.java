/*
 * Holds a fixed list of views and applies each visibility, enabled or activated change to all of
 * them in order, so several controls act as one ToggleState.
 */
package com.pf.common.utility;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Views shown, hidden, enabled or activated together.
 */
public final class VisibilityGroup implements ToggleState
{
    private final List<View> views;

    private VisibilityGroup(List<View> views)
    {
        this.views = views;
    }

    public static VisibilityGroup of(View... views)
    {
        // Arrays.asList wraps the array without copying, so later writes to an array passed in
        // change the group.
        return new VisibilityGroup(Arrays.asList(views));
    }

    public void setVisibility(int visibility)
    {
        for (View v : views)
        {
            v.setVisibility(visibility);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        for (View v : views)
        {
            v.setEnabled(enabled);
        }
    }

    @Override
    public void setActive(boolean active)
    {
        for (View v : views)
        {
            v.setActivated(active);
        }
    }
}
