/*
 * Refreshes the live makeup session's rotation and smoothing setting, then makes sure the GL view
 * renders through the controller's filter group.
 */
package com.renvivel.ycl.camera;

import com.torletro.clgpuimage.CLMakeupLiveFilter;
import com.torletro.clgpuimage.FilterGroup;
import com.pf.common.utility.Log;

class ApplyFilterRunnable implements Runnable {
    final CameraController controller;

    ApplyFilterRunnable(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        Log.debug("CameraCtrl", "applyOnPreview");
        final CLMakeupLiveFilter liveFilter = controller.sessionHelper.getMakeupFilter();
        controller.sessionHelper.updateRotation();
        controller.sessionHelper.setSmoothEnabled(controller.filterEnabled);

        // Apply filters
        if (controller.filterGroup == null || controller.filterGroup != controller.glView.getFilter()) {
            // The group is rebuilt when there is none or when the view holds a different filter;
            // otherwise the existing group is kept, so repeated runs don't stack filters.
            controller.filterGroup = new FilterGroup();
            controller.filterGroup.addFilter(liveFilter);
            // The recording filter is appended after the makeup filter, and only when recording is
            // supported.
            if (CameraUtils.isRecordingSupported()) {
                controller.filterGroup.addFilter(controller.recordingHelper.getFilter());
            }
            controller.glView.setFilter(controller.filterGroup);
        }
    }
}
