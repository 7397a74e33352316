package com.renvivel.ycl.kernelctrl.makeup;

import com.torletro.clgpuimage.CLMakeupLiveFilter;

public class MakeupLiveFilterFactory {
    // Creates a live makeup filter with every option turned off.
    public static CLMakeupLiveFilter createMakeupLiveFilter() {
        return new CLMakeupLiveFilter(false, false, false, false, false, false, false, false, false, false, false);
    }
}
