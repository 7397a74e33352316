package com.renvivel.ycl.callbacks;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Represents a factory for creating and initializing view holder */
public interface ViewHolderFactory<VH>
{
    /**
     * This is called once per new holder; the adapter picks the factory by view type.
     */
    VH createViewHolder(LayoutInflater layoutInflater, ViewGroup container);
}
