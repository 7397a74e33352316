/*
 * Combines the top-bar listener and throttle-host contracts into one type for activity handlers.
 */
package com.renvivel.appnav;

import com.renvivel.ycl.bc.controller.fragment.TopBarListener;
import com.pf.common.utility.ThrottleHost;

public interface ActivityCallbacks extends TopBarListener, ThrottleHost {
}
