package com.renvivel.ycl.bc.model;

/**
 * One sign-in choice of the share/login list: its icon and label resources.
 */
public class Login
{
    public final int icon;
    public final int label;

    public Login(int icon, int label)
    {
        this.icon = icon;
        this.label = label;
    }
}
