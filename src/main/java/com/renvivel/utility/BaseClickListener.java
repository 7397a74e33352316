package com.renvivel.utility;

import android.view.View;

/**
 * Base of the click listeners given to a LinkedText.
 */
public abstract class BaseClickListener implements View.OnClickListener
{
}
