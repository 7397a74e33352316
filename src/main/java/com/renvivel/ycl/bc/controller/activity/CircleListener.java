/*
 * Reacts to circle-picker events for the share activity. A selection is stored on the activity and
 * shown as a names label plus the first circle's icon, then the picker flag is cleared and the
 * layout redrawn. Load errors show an alert whose runnable finishes the activity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.view.View;

import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.CircleBasic;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.ycl.bc.widgetpool.common.CircleEventListener;
import com.renvivel.ycl.bc.widgetpool.common.CircleList;

import java.util.TreeSet;

class CircleListener implements CircleEventListener {
    final ShareInActivity activity;

    CircleListener(ShareInActivity shareInActivity) {
        this.activity = shareInActivity;
    }

    @Override // com.renvivel.ycl.bc.widgetpool.common.CircleEventListener
    public void onCirclesSelected(TreeSet<CircleBasic> treeSet) {
        this.activity.selectedCircles = treeSet;
        // The isEmpty check guards first(), which throws on an empty TreeSet.
        if (!treeSet.isEmpty()) {
            CircleBasic first = treeSet.first();
            // A null first element returns before the picker flag is cleared or the layout
            // refreshed.
            if (first == null) {
                return;
            }
            // Show at most two circle names, then an ellipsis
            StringBuilder sb = new StringBuilder(first.circleName);
            // higher() returns the next element in the set's own order, so {A, B, C, D} reads "A,
            // B, ..." and {A} reads just "A".
            CircleBasic higher = treeSet.higher(first);
            if (higher != null) {
                sb.append(", ").append(higher.circleName);
                CircleBasic third = treeSet.higher(higher);
                if (third != null) {
                    sb.append(", ...");
                }
            }
            if (this.activity.circleNamesText != null) {
                this.activity.circleNamesText.setText(sb);
            }
            CircleList.loadCircleIcon(this.activity.circleIconView, first);
            // The INVISIBLE below hides the icon but keeps its space.
            this.activity.circleIconView.setVisibility(View.VISIBLE);
        } else {
            if (this.activity.circleNamesText != null) {
                this.activity.circleNamesText.setText("");
            }
            this.activity.circleIconView.setVisibility(View.INVISIBLE);
        }
        // Both the filled and the empty selection close the picker before the layout is redrawn.
        this.activity.circlePickerShown = false;
        this.activity.refreshLayout();
    }

    @Override // com.renvivel.ycl.bc.widgetpool.common.CircleEventListener
    public void onLoadStart() {
    }

    @Override // com.renvivel.ycl.bc.widgetpool.common.CircleEventListener
    public void onError(int error) {
        // Code 32769 shows a dialog titled with dialogTitle and an empty message. Any other code
        // shows the warning title and the network-unavailable text with the code's error string
        // appended. Each dialog gets a runnable that finishes the activity.
        switch (error) {
            case 32769:
                DebugLog.error("Not logged in");
                DialogUtils.showAlertDialog(this.activity, this.activity.dialogTitle, "", new NotLoggedInFinishRunnable(this));
                return;
            default:
                DialogUtils.showAlertDialog(this.activity, this.activity.getResources().getString(R.string.bc_dialog_title_warning), this.activity.getResources().getString(R.string.bc_register_error_network_unavailabe) + NetworkUser.ErrorCode.toErrorString(error), new NetworkErrorFinishRunnable(this));
                return;
        }
    }
}
