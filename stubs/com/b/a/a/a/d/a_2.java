// Stand-in for the recycler-view drag/swipe helper library: a view holder whose container view can
// be left slid open by a swipe.
package com.b.a.a.a.d;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class a_2 extends RecyclerView.ViewHolder
{
    private float slideAmount;

    public a_2(View itemView)
    {
        super(itemView);
    }

    /** The view that slides. */
    public abstract View k();

    /** Slides the container by amount times its width (negative: to the left). */
    public void a(float amount)
    {
        slideAmount = amount;
        View container = k();
        container.setTranslationX(amount * container.getWidth());
    }

    public float f()
    {
        return slideAmount;
    }

    /** How far a left swipe leaves the container open. */
    public float g()
    {
        return -0.25f;
    }
}
