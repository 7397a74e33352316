package com.pf.common.utility;

/**
 * Enabled and active (activated) state of a toggle control.
 */
public interface ToggleState
{
    void setEnabled(boolean enabled);

    void setActive(boolean active);
}
